// Stand-in for the dalravex (exocr) recognition SDK: callback of an ID card scan.
package dalravex.engine;

public interface DataCallBack {
    void onCardDetected(boolean success);

    void onCameraDenied();

    void onBack();
}
