/*
 * Binds one question into a scrolling page, showing the question text and a counter built from a
 * position and a total. Each of the three variables owns a dirty bit: index 0x1, question 0x2 and
 * size 0x4, while invalidateAll sets 0x8. executeBindings updates the counter only when index,
 * size or the full bit changed, and the question text only when the question or the full bit
 * changed, so one setter does not rewrite unrelated views. The close icon and answers container
 * are exposed as public fields but not bound here.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Question;

public class ItemQuestionBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.iv_close, 3);
        // These two views have ids but no bindings, so they are found by id at slots 3 and 4 and
        // keep their tags.
        viewsWithIds.put(R.id.ll_answers, 4);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout llAnswers;
    @NonNull
    private final android.widget.ScrollView rootLayout;
    @NonNull
    private final android.widget.TextView tvCounter;
    @NonNull
    public final android.widget.TextView tvQuestion;
    // variables
    private int mIndex;
    @Nullable
    private Question mQuestion;
    private int mSize;
    // dirty bits: one per variable, the highest one forces a full rebind
    private long mDirtyFlags = -1L;

    public ItemQuestionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, question text 1, counter 2, close icon 3 and answers
        // container 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.ivClose = (android.widget.ImageView) bindings[3];
        this.llAnswers = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCounter = (android.widget.TextView) bindings[2];
        this.tvCounter.setTag(null);
        this.tvQuestion = (android.widget.TextView) bindings[1];
        this.tvQuestion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the three variable bits and belongs to both masks in
                // executeBindings, so it refreshes the counter and the question together.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 40 :
                // The cast unboxes through Integer, so a null or non-Integer argument throws
                // instead of returning false.
                setIndex((int) variable);
                break;
            case 57 :
                setQuestion((Question) variable);
                break;
            case 65 :
                setSize((int) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public int getIndex() {
        return mIndex;
    }
    public void setQuestion(@Nullable Question Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Nullable
    public Question getQuestion() {
        return mQuestion;
    }
    public void setSize(int Size) {
        this.mSize = Size;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public int getSize() {
        return mSize;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside the Question are not observed, so call setQuestion again to refresh the
        // text.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so that bits set by a setter during this pass
            // survive for the next one.
            mDirtyFlags = 0;
        }
        int index = mIndex;
        String questionQuestion = null;
        Question question = mQuestion;
        int size = mSize;
        String sizeValString = null;
        String indexValString = null;
        // 0xd is index 0x1, size 0x4 and full 0x8; for example, setSize(10) alone sets 0x4, which
        // matches here, while 0x4 & 0xa is 0, so the question text is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                sizeValString = String.valueOf(size);
                // Both strings are rebuilt together, so a change to the index alone still passes
                // the current size; index 3 and size 10 become "3" and "10".
                indexValString = String.valueOf(index);

        }
        // 0xa is the question bit 0x2 plus the full bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

                if (question != null) {
                    // A null question leaves the text null, which clears the view.
                    questionQuestion = question.question;
                }

        }

        if ((dirtyFlags & 0xdL) != 0) {
            BindingHelper.setColorSpan(this.tvCounter, indexValString, sizeValString);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tvQuestion, questionQuestion);
        }
    }

    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding class registered for this layout id.
        return (ItemQuestionBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_question, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then validates the view through bind.
        return bind(inflater.inflate(R.layout.item_question, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuestionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's root tag throws a RuntimeException instead of being mapped.
        if (!"layout/item_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuestionBinding(bindingComponent, view);
    }

}
