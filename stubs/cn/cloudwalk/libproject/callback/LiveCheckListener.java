// Stand-in for the cloudwalk face liveness SDK: outcome of a liveness check and video upload.
package cn.cloudwalk.libproject.callback;

public interface LiveCheckListener {
    void onResult(String error, String msg, String json);
}
