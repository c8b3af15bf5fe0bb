// Stand-in for the dalravex (exocr) recognition SDK: package whose resources the SDK screens use.
package dalravex.util;

public final class Res {
    private static final Res INSTANCE = new Res();
    private String packageName;

    public static Res getInstance() {
        return INSTANCE;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
