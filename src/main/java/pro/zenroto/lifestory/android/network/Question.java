/*
 * A parcelable question with its list of answers, read and written by ParcelPacker through CREATOR
 * and writeToParcel.
 */
package pro.zenroto.lifestory.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.ensuring.ParcelPacker;
import pro.zenroto.lifestory.android.ensuring.serializing.Required;

/**
 * A questionnaire question; the answer the user has chosen is marked selected.
 */
public class Question implements Parcelable {
    @Required
    public String question;
    @Required
    public ArrayList<Answer> answers;

    /**
     * Answer is not Parcelable itself; it travels inside its question.
     */
    public static class Answer {
        @Required
        public String id;
        @Required
        public String text;
        /**
         * False unless set, so a new answer is not chosen.
         */
        public boolean selected;
    }

    public static final Creator<Question> CREATOR = ParcelPacker.getCreator(Question.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelPacker.writeToParcel(dest, this);
    }
}
