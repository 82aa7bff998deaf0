/*
 * Wraps a list of TeacherWeChatItem entries in a Body subtype so that it can be parcelled. The
 * list is the only thing writeToParcel writes and the only thing the Parcel constructor reads.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class TeacherWeChat extends Body<TeacherWeChat> implements Parcelable {
    private List<TeacherWeChatItem> teacherWeChat;

    /**
     * Rebuilds the list through TeacherWeChatItem.CREATOR, and a list that was written as null
     * comes back as null.
     */
    protected TeacherWeChat(Parcel in) {
        teacherWeChat = in.createTypedArrayList(TeacherWeChatItem.CREATOR);
    }

    public static final Creator<TeacherWeChat> CREATOR = new Creator<TeacherWeChat>() {
        @Override
        public TeacherWeChat createFromParcel(Parcel in) {
            return new TeacherWeChat(in);
        }

        @Override
        public TeacherWeChat[] newArray(int size) {
            return new TeacherWeChat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(teacherWeChat);
    }

    public List<TeacherWeChatItem> getTeacherWeChat() {
        return teacherWeChat;
    }

    public void setTeacherWeChat(List<TeacherWeChatItem> teacherWeChat) {
        this.teacherWeChat = teacherWeChat;
    }
}
