// Stand-in for the dalravex (exocr) recognition SDK: text read from one side of an ID card.
// type is 1 for the front and 2 for the back; 0 means nothing was read.
package dalravex.exocrengine;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel constructor reads type, the nine strings, isComplete, nColorType and then stdCardIm
 * in exactly the order writeToParcel writes them; changing one order without the other shifts
 * every later field. A new result starts with type 0 and null strings.
 */
public class EXIDCardResult implements Parcelable {
    public int type;
    public String imgtype;
    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardnum;
    public String office;
    public String validdate;
    public int isComplete;
    public int nColorType;
    public Bitmap stdCardIm;

    public EXIDCardResult() {
    }

    protected EXIDCardResult(Parcel in) {
        type = in.readInt();
        imgtype = in.readString();
        name = in.readString();
        sex = in.readString();
        nation = in.readString();
        birth = in.readString();
        address = in.readString();
        cardnum = in.readString();
        office = in.readString();
        validdate = in.readString();
        isComplete = in.readInt();
        nColorType = in.readInt();
        stdCardIm = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(imgtype);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(nation);
        dest.writeString(birth);
        dest.writeString(address);
        dest.writeString(cardnum);
        dest.writeString(office);
        dest.writeString(validdate);
        dest.writeInt(isComplete);
        dest.writeInt(nColorType);
        dest.writeParcelable(stdCardIm, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EXIDCardResult> CREATOR = new Creator<EXIDCardResult>() {
        @Override
        public EXIDCardResult createFromParcel(Parcel in) {
            return new EXIDCardResult(in);
        }

        @Override
        public EXIDCardResult[] newArray(int size) {
            return new EXIDCardResult[size];
        }
    };
}
