/*
 * Binds EditProfileFragment's view fields to views of its layout by id, attaches its click,
 * item-click and long-click handlers, and lets reset clear the same fields again. inject looks up
 * each id with findRequiredView, which fails with the given description if the view is absent. It
 * then casts the view to the field's type wherever the field is narrower than View. Each
 * description string names the field or method that needed the view, so a failed lookup points at
 * the member involved.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class EditProfileFragment$$ViewInjector<T extends pro.zenroto.lifestory.android.screen.profile.EditProfileFragment> implements ButterKnife.Injector<T> {
  /**
   * finder searches source, the inflated layout, and target receives the fields and handles the
   * events.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup of the photos grid serves its field and both listeners, so this id must exist and
    // must be an AdapterView.
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.photos, "field 'photos_GV', method 'onPhotoCliched', and method 'onLongClick'");
    target.photos_GV = finder.castView(view, pro.zenroto.lifestory.android.R.id.photos, "field 'photos_GV'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        // Only the tapped cell p1 is passed on, cast to ImageView for onPhotoCliched; this holds
        // because GridPhotosAdapter returns an ImageView for every position. The position p2 and
        // id p3 are dropped, so the handler finds the photo through the cell's tag.
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onPhotoCliched(
            finder.<android.widget.ImageView>castParam(p1, "onItemClick", 1, "onPhotoCliched", 0));
        }
      });
    ((android.widget.AdapterView<?>) view).setOnItemLongClickListener(
      new android.widget.AdapterView.OnItemLongClickListener() {
        // The boolean from onLongClick goes back to the grid; onLongClick always returns true,
        // which marks the long press as consumed.
        @Override public boolean onItemLongClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          return target.onLongClick(
            p1);
        }
      });
    // Fields typed narrower than View, such as ImageView or GridView, pass through castView, which
    // fails with the field name if the view has another type.
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.iv_edit_profile_avatar, "field 'avatar_IV'");
    target.avatar_IV = finder.castView(view, pro.zenroto.lifestory.android.R.id.iv_edit_profile_avatar, "field 'avatar_IV'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_edit_profile_name, "field 'name_TV'");
    target.name_TV = finder.castView(view, pro.zenroto.lifestory.android.R.id.tv_edit_profile_name, "field 'name_TV'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.agl_edit_profile_interests, "field 'interests_VG'");
    target.interests_VG = finder.castView(view, pro.zenroto.lifestory.android.R.id.agl_edit_profile_interests, "field 'interests_VG'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.addInterest, "field 'addInterest_ET'");
    target.addInterest_ET = finder.castView(view, pro.zenroto.lifestory.android.R.id.addInterest, "field 'addInterest_ET'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.ll_edit_profile_questionnaire, "field 'questionnaire_LL'");
    target.questionnaire_LL = finder.castView(view, pro.zenroto.lifestory.android.R.id.ll_edit_profile_questionnaire, "field 'questionnaire_LL'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.gv_edit_profile_uploading, "field 'uploadingPhotos_GV'");
    target.uploadingPhotos_GV = finder.castView(view, pro.zenroto.lifestory.android.R.id.gv_edit_profile_uploading, "field 'uploadingPhotos_GV'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_edit_profile_uploading_label, "field 'uploadingLabel_TV'");
    target.uploadingLabel_TV = finder.castView(view, pro.zenroto.lifestory.android.R.id.tv_edit_profile_uploading_label, "field 'uploadingLabel_TV'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.pb_edit_profile_photos, "field 'photos_PB'");
    target.photos_PB = finder.castView(view, pro.zenroto.lifestory.android.R.id.pb_edit_profile_photos, "field 'photos_PB'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.sv_edit_profile, "field 'layout_SV'");
    target.layout_SV = finder.castView(view, pro.zenroto.lifestory.android.R.id.sv_edit_profile, "field 'layout_SV'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_edit_profile_questions, "field 'questionsCount_TV'");
    target.questionsCount_TV = finder.castView(view, pro.zenroto.lifestory.android.R.id.tv_edit_profile_questions, "field 'questionsCount_TV'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.ll_edit_profile_questions, "field 'questions_VG'");
    target.questions_VG = finder.castView(view, pro.zenroto.lifestory.android.R.id.ll_edit_profile_questions, "field 'questions_VG'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.pb_edit_profile_questions, "field 'questions_PB'");
    target.questions_PB = finder.castView(view, pro.zenroto.lifestory.android.R.id.pb_edit_profile_questions, "field 'questions_PB'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.b_edit_profile_answer, "field 'askQuestion_B' and method 'answerQuestions'");
    target.askQuestion_B = finder.castView(view, pro.zenroto.lifestory.android.R.id.b_edit_profile_answer, "field 'askQuestion_B'");
    // The debouncing listener from Butter Knife ignores a second click arriving in quick
    // succession, so a double tap calls answerQuestions once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.answerQuestions(
          );
        }
      });
    // The relation block uses generic ids that are looked up across the whole layout. If another
    // part of the screen used the same id, the first match found would be bound.
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_question_name, "field 'familyStateLabel_TV'");
    target.familyStateLabel_TV = finder.castView(view, pro.zenroto.lifestory.android.R.id.tv_question_name, "field 'familyStateLabel_TV'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_question_value, "field 'familyStateValue_TV'");
    target.familyStateValue_TV = finder.castView(view, pro.zenroto.lifestory.android.R.id.tv_question_value, "field 'familyStateValue_TV'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_name, "field 'familyStateUserName_TV'");
    target.familyStateUserName_TV = finder.castView(view, pro.zenroto.lifestory.android.R.id.tv_name, "field 'familyStateUserName_TV'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.iv_avatar, "field 'familyStateUserAvatar_IV'");
    target.familyStateUserAvatar_IV = finder.castView(view, pro.zenroto.lifestory.android.R.id.iv_avatar, "field 'familyStateUserAvatar_IV'");
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.iv_friend_indicator, "field 'familyStateUserIndicator_V'");
    // Fields typed plainly as View take the found view directly, without a cast.
    target.familyStateUserIndicator_V = view;
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.online_indicator, "field 'onlineIndicator_V'");
    target.onlineIndicator_V = view;
    // This view is both stored in familyStateUser_V, whose visibility setUser and
    // selectRelationType switch, and given the click that opens partner selection.
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.i_edit_profile_relation, "field 'familyStateUser_V' and method 'selectUserForRelation'");
    target.familyStateUser_V = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectUserForRelation(
          );
        }
      });
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.tv_compatibility, "field 'familyStateCompatibility_V'");
    target.familyStateCompatibility_V = view;
    // This id binds only a method, so no field is set and reset has nothing to clear for it.
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.ll_edit_profile_interests_block, "method 'onInterestsClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInterestsClick(
          );
        }
      });
    // selectRelationType receives the clicked view p0, because it anchors its popup menu to that
    // view.
    view = finder.findRequiredView(source, pro.zenroto.lifestory.android.R.id.i_edit_profile_relation_type, "method 'selectRelationType'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectRelationType(
            p0);
        }
      });
  }

  /**
   * Sets every bound field back to null, so the fragment stops referring to views of that layout.
   * Listeners attached in inject are not removed by this method.
   */
  @Override public void reset(T target) {
    target.photos_GV = null;
    target.avatar_IV = null;
    target.name_TV = null;
    target.interests_VG = null;
    target.addInterest_ET = null;
    target.questionnaire_LL = null;
    target.uploadingPhotos_GV = null;
    target.uploadingLabel_TV = null;
    target.photos_PB = null;
    target.layout_SV = null;
    target.questionsCount_TV = null;
    target.questions_VG = null;
    target.questions_PB = null;
    target.askQuestion_B = null;
    target.familyStateLabel_TV = null;
    target.familyStateValue_TV = null;
    target.familyStateUserName_TV = null;
    target.familyStateUserAvatar_IV = null;
    target.familyStateUserIndicator_V = null;
    target.onlineIndicator_V = null;
    target.familyStateUser_V = null;
    target.familyStateCompatibility_V = null;
  }
}
