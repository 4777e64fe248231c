/*
 * Binds the film screen's state to its views. Eight values (invitation flag, avatar click
 * listener, selected date, invitation status, participants, from-list flag, order and film) are
 * stored by setters, each of which sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits. It derives texts, visibilities, images and
 * tags only for the blocks whose bit mask matches, then writes them to the views. The static
 * inflate and bind methods are the entry points; the constructor maps the layout's views and marks
 * everything dirty, so the first pass fills every view.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Film;
import pro.zenroto.lifestory.android.network.FilmParticipants;
import pro.zenroto.lifestory.android.network.Invition;
import pro.zenroto.lifestory.android.network.RamblerOrder;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;

public class ScreenFilmBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids of views that are looked up only by id into binding slots 25 to 32; these
     * views get no values from executeBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vp_present_pict, 25);
        sViewsWithIds.put(R.id.ci_presents, 26);
        sViewsWithIds.put(R.id.iv_head_left, 27);
        sViewsWithIds.put(R.id.ll_participants, 28);
        sViewsWithIds.put(R.id.tv_participants_order, 29);
        sViewsWithIds.put(R.id.ll_participants_order, 30);
        sViewsWithIds.put(R.id.b_invite, 31);
        sViewsWithIds.put(R.id.tv_label, 32);
    }
    // views
    public final android.widget.Button bAccept;
    public final android.widget.Button bDecline;
    public final android.widget.Button bInvite;
    public final android.widget.Button bParticipate;
    public final android.widget.Button bProceed;
    public final me.relex.circleindicator.CircleIndicator ciPresents;
    public final android.widget.TextView counterLikes;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivHeadLeft;
    public final android.widget.LinearLayout llParticipants;
    public final android.widget.LinearLayout llParticipantsOrder;
    /**
     * Private views from here to ivParticipant1 are written only by executeBindings; callers reach
     * the screen's other views through the public fields.
     */
    private final android.widget.ImageView ivCover;
    private final android.widget.ImageView ivParticipant4;
    private final android.widget.ImageView ivParticipant3;
    private final android.widget.ImageView ivParticipant2;
    private final android.widget.TextView tvDescription;
    private final android.widget.LinearLayout llNotInvited;
    private final android.widget.LinearLayout llFromList;
    private final android.widget.LinearLayout llInvited;
    private final android.widget.TextView tvStatus;
    private final android.widget.TextView tvName;
    private final android.widget.TextView tvGenre;
    private final android.widget.TextView tvDuration;
    private final android.widget.TextView tvWantGo;
    private final android.widget.ImageView ivParticipant0;
    private final android.widget.ImageView ivParticipant1;
    public final android.widget.ScrollView svPresentFull;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvLabel;
    public final android.widget.TextView tvParticipantsOrder;
    public final android.widget.TextView tvStatusPaided;
    public final android.widget.TextView tvUsername;
    public final android.support.v4.view.ViewPager vpPresentPict;
    // variables
    private boolean mInvitation;
    private android.view.View.OnClickListener mAvaClick;
    private java.util.Date mSelectedDate;
    private pro.zenroto.lifestory.android.network.Invition.Status mStatus;
    private pro.zenroto.lifestory.android.network.FilmParticipants mParticipants;
    private boolean mFromList;
    private pro.zenroto.lifestory.android.network.RamblerOrder mOrder;
    private pro.zenroto.lifestory.android.network.Film mFilm;

    /**
     * Pulls the 33 views out of the inflated hierarchy, keeps references to them and schedules the
     * first full binding.
     */
    public ScreenFilmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
                // Each slot index matches the index written into the layout's binding tags; slots
                // 25 to 32 come from sViewsWithIds instead.
                final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.bAccept = (android.widget.Button) bindings[24];
        // The binding tag is cleared once its view is found, so the view's tag is free for later
        // use, such as the participant ids and invitation responses written in executeBindings.
        this.bAccept.setTag(null);
        this.bDecline = (android.widget.Button) bindings[23];
        this.bDecline.setTag(null);
        // Views found only by id keep their tag untouched.
        this.bInvite = (android.widget.Button) bindings[31];
        this.bParticipate = (android.widget.Button) bindings[13];
        this.bParticipate.setTag(null);
        this.bProceed = (android.widget.Button) bindings[18];
        this.bProceed.setTag(null);
        this.ciPresents = (me.relex.circleindicator.CircleIndicator) bindings[26];
        this.counterLikes = (android.widget.TextView) bindings[2];
        this.counterLikes.setTag(null);
        this.ivAvatar = (android.widget.ImageView) bindings[20];
        this.ivAvatar.setTag(null);
        this.ivHeadLeft = (android.widget.ImageView) bindings[27];
        this.llParticipants = (android.widget.LinearLayout) bindings[28];
        this.llParticipantsOrder = (android.widget.LinearLayout) bindings[30];
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.ivParticipant2 = (android.widget.ImageView) bindings[10];
        this.ivParticipant2.setTag(null);
        this.ivParticipant3 = (android.widget.ImageView) bindings[11];
        this.ivParticipant3.setTag(null);
        this.ivParticipant4 = (android.widget.ImageView) bindings[12];
        this.ivParticipant4.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[14];
        this.tvDescription.setTag(null);
        this.llNotInvited = (android.widget.LinearLayout) bindings[15];
        this.llNotInvited.setTag(null);
        this.llFromList = (android.widget.LinearLayout) bindings[17];
        this.llFromList.setTag(null);
        this.llInvited = (android.widget.LinearLayout) bindings[19];
        this.llInvited.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[22];
        this.tvStatus.setTag(null);
        this.tvName = (android.widget.TextView) bindings[4];
        this.tvName.setTag(null);
        this.tvGenre = (android.widget.TextView) bindings[5];
        this.tvGenre.setTag(null);
        this.tvDuration = (android.widget.TextView) bindings[6];
        this.tvDuration.setTag(null);
        this.tvWantGo = (android.widget.TextView) bindings[7];
        this.tvWantGo.setTag(null);
        this.ivParticipant0 = (android.widget.ImageView) bindings[8];
        this.ivParticipant0.setTag(null);
        this.ivParticipant1 = (android.widget.ImageView) bindings[9];
        this.ivParticipant1.setTag(null);
        this.svPresentFull = (android.widget.ScrollView) bindings[0];
        this.svPresentFull.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[16];
        this.tvDate.setTag(null);
        this.tvLabel = (android.widget.TextView) bindings[32];
        this.tvParticipantsOrder = (android.widget.TextView) bindings[29];
        this.tvStatusPaided = (android.widget.TextView) bindings[3];
        this.tvStatusPaided.setTag(null);
        this.tvUsername = (android.widget.TextView) bindings[21];
        this.tvUsername.setTag(null);
        this.vpPresentPict = (android.support.v4.view.ViewPager) bindings[25];
        // Marks the root so that a later bind on the same view can find this binding.
        setRootTag(root);
        // Must come after every field is assigned, because the rebind it schedules reads the view
        // fields.
        invalidateAll();
    }

    /**
     * Sets only 0x100, replacing any pending bits; every mask tested in executeBindings includes
     * 0x100, so the next pass recomputes and writes every block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, meaning a setter or invalidateAll has run since the last
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for ids this layout does not declare.
     * For ids 42 and 31 the value is unboxed from Boolean, so passing null there throws
     * NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 42 :
                setInvitation((Boolean) variable);
                break;
            case 6 :
                setAvaClick((android.view.View.OnClickListener) variable);
                break;
            case 60 :
                setSelectedDate((java.util.Date) variable);
                break;
            case 67 :
                setStatus((pro.zenroto.lifestory.android.network.Invition.Status) variable);
                break;
            case 54 :
                setParticipants((pro.zenroto.lifestory.android.network.FilmParticipants) variable);
                break;
            case 31 :
                setFromList((Boolean) variable);
                break;
            case 52 :
                setOrder((pro.zenroto.lifestory.android.network.RamblerOrder) variable);
                break;
            case 27 :
                setFilm((pro.zenroto.lifestory.android.network.Film) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Each setter follows the same steps: store the value, OR its bit into mDirtyFlags under the
     * lock, notify listeners of that property id, then request a rebind. The views are updated
     * later, not inside the setter.
     */
    public void setInvitation(boolean Invitation) {
        this.mInvitation = Invitation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public boolean getInvitation() {
        return mInvitation;
    }
    /**
     * Dirty bit 0x2; only the avatar click listeners on the five participant images depend on it.
     */
    public void setAvaClick(android.view.View.OnClickListener AvaClick) {
        this.mAvaClick = AvaClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getAvaClick() {
        return mAvaClick;
    }
    /**
     * Dirty bit 0x4; only the date text depends on it.
     */
    public void setSelectedDate(Date SelectedDate) {
        this.mSelectedDate = SelectedDate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public Date getSelectedDate() {
        return mSelectedDate;
    }
    /**
     * Dirty bit 0x8; drives the accept and decline buttons and the status text.
     */
    public void setStatus(Invition.Status Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public Invition.Status getStatus() {
        return mStatus;
    }
    /**
     * Dirty bit 0x10; drives the five avatar slots, the want-go text and the participate button.
     */
    public void setParticipants(FilmParticipants Participants) {
        this.mParticipants = Participants;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public FilmParticipants getParticipants() {
        return mParticipants;
    }
    public void setFromList(boolean FromList) {
        this.mFromList = FromList;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public boolean getFromList() {
        return mFromList;
    }
    /**
     * Dirty bit 0x40; drives the order user's avatar and name, the paid label and, together with
     * the film, the proceed button.
     */
    public void setOrder(RamblerOrder Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public RamblerOrder getOrder() {
        return mOrder;
    }
    /**
     * Dirty bit 0x80; drives the cover, texts and likes counter and, together with the order, the
     * proceed button.
     */
    public void setFilm(Film Film) {
        this.mFilm = Film;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public Film getFilm() {
        return mFilm;
    }
    /**
     * No observable fields are registered, so only the setters and invalidateAll can trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs in two phases: derive values for each dirty mask, then write them to the views. Extra
     * bits ORed into the local copy while deriving decide which nullable fields may be read in
     * later steps.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals so that the whole pass works on one consistent set of
        // values even if a setter runs meanwhile.
        final boolean invitation = mInvitation;
        final android.view.View.OnClickListener avaClick = mAvaClick;
        final java.util.Date selectedDate = mSelectedDate;
        final pro.zenroto.lifestory.android.network.Invition.Status status = mStatus;
        final pro.zenroto.lifestory.android.network.FilmParticipants participants = mParticipants;
        final boolean fromList = mFromList;
        final pro.zenroto.lifestory.android.network.RamblerOrder order = mOrder;
        final pro.zenroto.lifestory.android.network.Film film = mFilm;

        // Defaults for values whose block is skipped; the write phase uses the same masks, so a
        // default is never written to a view.
        boolean notInvitation = false;
        String formattedDate = null;
        boolean statusWaiting = false;
        boolean statusNotWaiting = false;
        String statusText = null;
        int statusColor = 0;
        boolean participantsNull = false;
        ArrayList<ShortUserObject> participantsFriends = null;
        ArrayList<ShortUserObject> participantsOtherParticipants = null;
        int participantsFriendsSize = 0;
        int otherParticipantsSize = 0;
        ShortUserObject participant0 = null;
        ShortUserObject participant1 = null;
        ShortUserObject participant2 = null;
        ShortUserObject participant3 = null;
        ShortUserObject participant4 = null;
        String participant0Id = null;
        String participant1Id = null;
        String participant2Id = null;
        String participant3Id = null;
        String participant4Id = null;
        String participant0Avatar = null;
        String participant1Avatar = null;
        String participant2Avatar = null;
        String participant3Avatar = null;
        String participant4Avatar = null;
        boolean showParticipant0 = false;
        boolean showParticipant1 = false;
        boolean showParticipant2 = false;
        boolean showParticipant3 = false;
        boolean showParticipant4 = false;
        String wantGoText = null;
        Boolean participantsIParticipate = null;
        boolean iParticipate = false;
        boolean showParticipate = false;
        boolean orderNull = false;
        ShortUserObject orderUser = null;
        String orderUserName = null;
        String orderUserAvatar = null;
        Boolean orderPaid = null;
        boolean orderNotPaid = false;
        Boolean orderPayable = null;
        boolean orderNotPayable = false;
        boolean orderNullOrNotPayable = false;
        boolean orderIsPaid = false;
        boolean showStatusPaided = false;
        boolean filmNotNull = false;
        boolean filmNull = false;
        Integer filmLikes = null;
        Film.About filmAbout = null;
        String likesText = null;
        String filmAboutName = null;
        String[] filmAboutImages = null;
        String filmAboutImage0 = null;
        String filmAboutDuration = null;
        String filmAboutDescription = null;
        String filmAboutGenre = null;
        Film.Type filmType = null;
        boolean filmTypeEvent = false;
        Boolean filmILike = null;
        boolean filmNotILike = false;
        int likesBackground = 0;
        boolean showProceed = false;

        // Runs when the invitation flag changed or on a full rebind (0x100); every mask below also
        // includes 0x100 for the same reason.
        if ((dirtyFlags & 0x101L) != 0) {
            notInvitation = !invitation;
        }
        if ((dirtyFlags & 0x104L) != 0) {
            formattedDate = BindingHelper.formatDate(selectedDate, "d MMMM yyyy");
        }
        // A null status counts as not waiting, so it hides the accept and decline buttons and
        // shows the rejected text.
        if ((dirtyFlags & 0x108L) != 0) {
            statusWaiting = status == Invition.Status.waiting;
            statusNotWaiting = status != Invition.Status.waiting;
            final boolean statusAccepted = status == Invition.Status.accepted;

            if ((dirtyFlags & 0x108L) != 0) {
                if(statusAccepted) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            // Any status other than accepted, including null, gets the rejected text and the
            // t_middle color; accepted gets its own text in bg_green.
            statusText = statusAccepted ? tvStatus.getResources().getString(R.string.status_invations_accepted) : tvStatus.getResources().getString(R.string.status_invations_rejected);
            statusColor = statusAccepted ? getColorFromResource(tvStatus, R.color.bg_green) : getColorFromResource(tvStatus, R.color.t_middle);
        }
        // Everything here tolerates a null participants object: both lists stay null, both sizes
        // stay 0 and all five avatar slots end up hidden.
        if ((dirtyFlags & 0x110L) != 0) {
            participantsNull = participants == null;

            // bit 0x20000 marks that iParticipate still has to be read
            if ((dirtyFlags & 0x110L) != 0) {
                if(participantsNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if (participants != null) {
                participantsFriends = participants.friends;
                participantsOtherParticipants = participants.otherParticipants;
            }
            // A null friends list counts as zero friends.
            if (participantsFriends != null) {
                participantsFriendsSize = participantsFriends.size();
            }
            // Only the first five other participants get avatar slots; entries beyond index 4 are
            // not shown.
            if (participantsOtherParticipants != null) {
                participant0 = getFromList(participantsOtherParticipants, 0);
                participant1 = getFromList(participantsOtherParticipants, 1);
                participant2 = getFromList(participantsOtherParticipants, 2);
                otherParticipantsSize = participantsOtherParticipants.size();
                participant3 = getFromList(participantsOtherParticipants, 3);
                participant4 = getFromList(participantsOtherParticipants, 4);
            }
            if (participant0 != null) {
                participant0Id = participant0.id;
                participant0Avatar = participant0.avatar;
            }
            if (participant1 != null) {
                participant1Avatar = participant1.avatar;
                participant1Id = participant1.id;
            }
            if (participant2 != null) {
                participant2Id = participant2.id;
                participant2Avatar = participant2.avatar;
            }
            // Each slot is shown only if the list is long enough to reach it. For example, a size
            // of 3 shows slots 0, 1 and 2 and hides 3 and 4.
            showParticipant0 = otherParticipantsSize > 0;
            // Assumes friends are counted inside otherParticipants. For example, 5 others with 2
            // friends gives 3.
            final int otherParticipantsNotFriends = otherParticipantsSize - participantsFriendsSize;
            showParticipant2 = otherParticipantsSize > 2;
            showParticipant1 = otherParticipantsSize > 1;
            showParticipant3 = otherParticipantsSize > 3;
            showParticipant4 = otherParticipantsSize > 4;
            if (participant3 != null) {
                participant3Id = participant3.id;
                participant3Avatar = participant3.avatar;
            }
            if (participant4 != null) {
                participant4Avatar = participant4.avatar;
                participant4Id = participant4.id;
            }
            // The want_go_to_film format string receives the friend count, then the count of the
            // rest. With the numbers above, the arguments are 2 and 3.
            wantGoText = String.format(tvWantGo.getResources().getString(R.string.want_go_to_film), Integer.valueOf(participantsFriendsSize), Integer.valueOf(otherParticipantsNotFriends));
        }
        // The order's user name and avatar stay null if the order or its user is null; the image
        // then falls back to the avatar placeholder.
        if ((dirtyFlags & 0x140L) != 0) {
            orderNull = order == null;

            if ((dirtyFlags & 0x140L) != 0) {
                if(orderNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        // 0x200 marks a non-null order, so the payable flag is read further down.
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if(orderNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if (order != null) {
                orderUser = order.user;
            }
            if (orderUser != null) {
                orderUserName = orderUser.name;
                orderUserAvatar = orderUser.avatar;
            }
        }
        // 0x1c0 covers film, order and a full rebind, because the proceed button depends on both
        // the film and the order.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Values that depend only on the film are derived when the film or a full rebind is
            // dirty.
            if ((dirtyFlags & 0x180L) != 0) {
                filmNotNull = film != null;
                filmNull = film == null;

                if ((dirtyFlags & 0x180L) != 0) {
                    if(filmNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            // 0x800000 marks a non-null film, so its iLike flag is read further
                            // down.
                            dirtyFlags |= 0x800000L;
                    }
                }
                if (film != null) {
                    filmLikes = film.likes;
                    filmAbout = film.about;
                }
                // Concatenation turns a null likes count into a string instead of calling a method
                // on a null Integer. The counter is hidden when the film itself is null.
                likesText = "" + filmLikes;
                if (filmAbout != null) {
                    filmAboutName = filmAbout.name;
                    filmAboutImages = filmAbout.images;
                    filmAboutDuration = filmAbout.duration;
                    filmAboutDescription = filmAbout.description;
                    filmAboutGenre = filmAbout.genre;
                }
                // Only the first image becomes the cover; a null array leaves the cover at its
                // placeholder.
                if (filmAboutImages != null) {
                    filmAboutImage0 = getFromArray(filmAboutImages, 0);
                }
            }
            // Read under 0x1c0 rather than 0x180 because the proceed decision needs the film type
            // even when only the order changed.
            if (film != null) {
                filmType = film.type;
            }
            // A null film gives a null type, which counts as not an event.
            filmTypeEvent = filmType == Film.Type.event;

            // bit 0x2000 marks that the order's paid state still has to be read
            if ((dirtyFlags & 0x1c0L) != 0) {
                if(filmTypeEvent) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // Runs only for a non-null film; DynamicUtil.safeUnbox turns a null iLike into false, so
        // an unknown like state shows as not liked.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (film != null) {
                filmILike = film.iLike;
            }
            filmNotILike = !DynamicUtil.safeUnbox(filmILike);
        }
        // A null iParticipate unboxes to false, which counts as not participating.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (participants != null) {
                participantsIParticipate = participants.iParticipate;
            }
            iParticipate = DynamicUtil.safeUnbox(participantsIParticipate);
        }
        // Runs for non-event films. orderNull is recomputed here because the 0x140 block is
        // skipped when only the film changed, which would leave it at its default.
        if ((dirtyFlags & 0x2000L) != 0) {
            orderNull = order == null;

            if ((dirtyFlags & 0x140L) != 0) {
                if(orderNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // 0x800 marks a non-null order, so its paid flag is read for the proceed decision.
            if ((dirtyFlags & 0x2000L) != 0) {
                if(orderNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // The participate button shows only when participants is non-null and iParticipate is not
        // true. A null participants object hides it.
        if ((dirtyFlags & 0x110L) != 0) {
            final boolean participantsNullOrIParticipate = participantsNull ? true : iParticipate;
            showParticipate = !participantsNullOrIParticipate;
        }
        // A null film or an iLike that is not true gives the transparent finger background;
        // otherwise the solid one is used.
        if ((dirtyFlags & 0x180L) != 0) {
            final boolean filmNullOrNotILike = filmNull ? true : filmNotILike;

            if ((dirtyFlags & 0x180L) != 0) {
                if(filmNullOrNotILike) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            likesBackground = filmNullOrNotILike ? R.drawable.bg_likes_finger_transparent : R.drawable.bg_likes_finger;
        }
        // The paid flag of a non-null order; null unboxes to false, so it counts as not paid.
        if ((dirtyFlags & 0x800L) != 0) {
            if (order != null) {
                orderPaid = order.paid;
            }
            orderNotPaid = !DynamicUtil.safeUnbox(orderPaid);
        }
        // The payable flag of a non-null order; null unboxes to false, so it counts as not
        // payable.
        if ((dirtyFlags & 0x200L) != 0) {
            if (order != null) {
                orderPayable = order.payable;
            }
            orderNotPayable = !DynamicUtil.safeUnbox(orderPayable);
        }
        // A null order counts as not payable; 0x8000 is set only for a non-null, payable order.
        if ((dirtyFlags & 0x140L) != 0) {
            orderNullOrNotPayable = orderNull ? true : orderNotPayable;

            // bit 0x8000 marks that the order's paid state still has to be read
            if ((dirtyFlags & 0x140L) != 0) {
                if(orderNullOrNotPayable) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // Only a non-null order whose paid flag is true counts as paid.
        if ((dirtyFlags & 0x2000L) != 0) {
            final boolean orderNullOrNotPaid = orderNull ? true : orderNotPaid;
            orderIsPaid = !orderNullOrNotPaid;
        }
        // The proceed button shows only for a film that is not an event and an order that is not
        // paid. For example, a non-event film with a null order shows it, and an event film never
        // does.
        if ((dirtyFlags & 0x1c0L) != 0) {
            final boolean eventOrPaid = filmTypeEvent ? true : orderIsPaid;
            showProceed = !eventOrPaid;
        }
        // Paid is read again here because the earlier read at 0x800 runs only on the non-event
        // path, while the paid label applies to any film.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (order != null) {
                orderPaid = order.paid;
            }
            orderNotPaid = !DynamicUtil.safeUnbox(orderPaid);
        }
        // The paid label shows only when the order is non-null, payable is true and paid is true.
        if ((dirtyFlags & 0x140L) != 0) {
            final boolean orderNullOrNotPayableOrNotPaid = orderNullOrNotPayable ? true : orderNotPaid;
            showStatusPaided = !orderNullOrNotPayableOrNotPaid;
        }

        // Write phase: each block sends the values derived above to the views under the same mask
        // that derived them.
        if ((dirtyFlags & 0x108L) != 0) {
            BindingHelper.setVisibility(bAccept, statusWaiting);
            BindingHelper.setVisibility(bDecline, statusWaiting);
            tvStatus.setTextColor(statusColor);
            BindingHelper.setVisibility(tvStatus, statusNotWaiting);
            TextViewBindingAdapter.setText(tvStatus, statusText);
        }
        // Written only on a full rebind because these response values never change; the accept and
        // decline buttons carry them as view tags.
        if ((dirtyFlags & 0x100L) != 0) {
            bAccept.setTag(ServerApi.InvitationRespond.accept);
            bDecline.setTag(ServerApi.InvitationRespond.reject);
        }
        // Each avatar slot gets its visibility, the participant id as its tag and its avatar image
        // with a round placeholder. Hidden slots still receive null values.
        if ((dirtyFlags & 0x110L) != 0) {
            BindingHelper.setVisibility(bParticipate, showParticipate);
            BindingHelper.setVisibility(ivParticipant2, showParticipant2);
            ivParticipant2.setTag(participant2Id);
            BindingHelper.loadImage(ivParticipant2, participant2Avatar, getDrawableFromResource(ivParticipant2, R.drawable.avatar_placeholder_circle), true);
            BindingHelper.setVisibility(ivParticipant3, showParticipant3);
            ivParticipant3.setTag(participant3Id);
            BindingHelper.loadImage(ivParticipant3, participant3Avatar, getDrawableFromResource(ivParticipant3, R.drawable.avatar_placeholder_circle), true);
            BindingHelper.setVisibility(ivParticipant4, showParticipant4);
            ivParticipant4.setTag(participant4Id);
            BindingHelper.loadImage(ivParticipant4, participant4Avatar, getDrawableFromResource(ivParticipant4, R.drawable.avatar_placeholder_circle), true);
            TextViewBindingAdapter.setText(tvWantGo, wantGoText);
            BindingHelper.setVisibility(ivParticipant0, showParticipant0);
            ivParticipant0.setTag(participant0Id);
            BindingHelper.loadImage(ivParticipant0, participant0Avatar, getDrawableFromResource(ivParticipant0, R.drawable.avatar_placeholder_circle), true);
            BindingHelper.setVisibility(ivParticipant1, showParticipant1);
            ivParticipant1.setTag(participant1Id);
            BindingHelper.loadImage(ivParticipant1, participant1Avatar, getDrawableFromResource(ivParticipant1, R.drawable.avatar_placeholder_circle), true);
        }
        // Written whenever the film or the order changes, matching the combined mask of
        // showProceed.
        if ((dirtyFlags & 0x1c0L) != 0) {
            BindingHelper.setVisibility(bProceed, showProceed);
        }
        // The counter's background, text and visibility all depend only on the film; a null film
        // hides the counter.
        if ((dirtyFlags & 0x180L) != 0) {
            BindingHelper.setBackgroundRes(counterLikes, likesBackground);
            TextViewBindingAdapter.setText(counterLikes, likesText);
            BindingHelper.setVisibility(counterLikes, filmNotNull);
            // The cover falls back to the date placeholder drawable when the film has no first
            // image.
            BindingHelper.loadImage(ivCover, filmAboutImage0, getDrawableFromResource(ivCover, R.drawable.placeholder_date));
            TextViewBindingAdapter.setText(tvDescription, filmAboutDescription);
            TextViewBindingAdapter.setText(tvName, filmAboutName);
            TextViewBindingAdapter.setText(tvGenre, filmAboutGenre);
            TextViewBindingAdapter.setText(tvDuration, filmAboutDuration);
        }
        // Written when the order changes: the user's avatar and name, plus the paid label.
        if ((dirtyFlags & 0x140L) != 0) {
            BindingHelper.loadImage(ivAvatar, orderUserAvatar, getDrawableFromResource(ivAvatar, R.drawable.avatar_placeholder_circle), true);
            BindingHelper.setVisibility(tvStatusPaided, showStatusPaided);
            TextViewBindingAdapter.setText(tvUsername, orderUserName);
        }
        // The same listener goes on all five avatars; it can tell them apart through the
        // participant id stored in each view's tag.
        if ((dirtyFlags & 0x102L) != 0) {
            ivParticipant2.setOnClickListener(avaClick);
            ivParticipant3.setOnClickListener(avaClick);
            ivParticipant4.setOnClickListener(avaClick);
            ivParticipant0.setOnClickListener(avaClick);
            ivParticipant1.setOnClickListener(avaClick);
        }
        // The invited and not-invited sections are exact opposites, so exactly one of them is
        // visible.
        if ((dirtyFlags & 0x101L) != 0) {
            BindingHelper.setVisibility(llNotInvited, notInvitation);
            BindingHelper.setVisibility(llInvited, invitation);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            BindingHelper.setVisibility(llFromList, fromList);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(tvDate, formattedDate);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates the screen_film layout with the default binding component and returns its binding.
     */
    public static ScreenFilmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, which builds this class through the constructor after checking
     * the root tag.
     */
    public static ScreenFilmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ScreenFilmBinding) DataBindingUtil.inflate(inflater, R.layout.screen_film, root, attachToRoot,
                bindingComponent);
    }

    public static ScreenFilmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, then binds the new root directly.
     */
    public static ScreenFilmBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.screen_film, null, false), bindingComponent);
    }

    /**
     * Binds an already inflated view using the default binding component.
     */
    public static ScreenFilmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenFilmBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not the screen_film root tag, so a view from another
        // layout cannot be bound here.
        if (!"layout/screen_film_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenFilmBinding(bindingComponent, view);
    }
}
