// Stand-in for the dalravex (exocr) recognition SDK: torch switch of the scan camera.
package dalravex.idcard;

public final class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();
    private boolean flashOn;

    public static CameraManager get() {
        return INSTANCE;
    }

    public void enableFlashlight() {
        flashOn = true;
    }

    public void disableFlashlight() {
        flashOn = false;
    }

    public boolean isFlashOn() {
        return flashOn;
    }
}
