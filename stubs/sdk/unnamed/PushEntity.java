// Stand-in for the push SDK's message (unnamed.PushEntity): the Parcelable put in the broadcast extra
// "alsatia_push_entity", with the message type ("H5", "NATIVE") and the URL to open.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class PushEntity implements Parcelable {
    private String type;
    private String url;

    public PushEntity(String type, String url) {
        this.type = type;
        this.url = url;
    }

    protected PushEntity(Parcel in) {
        type = in.readString();
        url = in.readString();
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushEntity> CREATOR = new Creator<PushEntity>() {
        @Override
        public PushEntity createFromParcel(Parcel in) {
            return new PushEntity(in);
        }

        @Override
        public PushEntity[] newArray(int size) {
            return new PushEntity[size];
        }
    };
}
