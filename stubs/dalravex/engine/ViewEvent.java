// Stand-in for the dalravex (exocr) recognition SDK: scan callback of a custom scan view.
package dalravex.engine;

public interface ViewEvent extends DataCallBack {
    void recoErrorWithWrongSide();

    void refreshScanViewByRecoContnueWithSwitchSide(boolean isFront);
}
