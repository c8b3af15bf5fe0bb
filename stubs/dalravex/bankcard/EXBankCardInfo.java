// Stand-in for the dalravex (exocr) recognition SDK: text read from a bank card (empty until read).
package dalravex.bankcard;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel constructor reads the five strings and then the bitmap in the order writeToParcel
 * writes them, so both orders must change together or every later field is misread.
 */
public class EXBankCardInfo implements Parcelable {
    public String strNumbers = "";
    public String strValid = "";
    public String strCardType = "";
    public String strCardName = "";
    public String strBankName = "";
    public Bitmap bitmap;

    public EXBankCardInfo() {
    }

    protected EXBankCardInfo(Parcel in) {
        strNumbers = in.readString();
        strValid = in.readString();
        strCardType = in.readString();
        strCardName = in.readString();
        strBankName = in.readString();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strNumbers);
        dest.writeString(strValid);
        dest.writeString(strCardType);
        dest.writeString(strCardName);
        dest.writeString(strBankName);
        dest.writeParcelable(bitmap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EXBankCardInfo> CREATOR = new Creator<EXBankCardInfo>() {
        @Override
        public EXBankCardInfo createFromParcel(Parcel in) {
            return new EXBankCardInfo(in);
        }

        @Override
        public EXBankCardInfo[] newArray(int size) {
            return new EXBankCardInfo[size];
        }
    };
}
