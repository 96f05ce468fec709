// Stand-in for FFmpegMediaPlayer (wseemann.media): holds its source and listeners; plays nothing.
package wseemann.media;

public class FFmpegMediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(FFmpegMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(FFmpegMediaPlayer mp, int what, int extra);
    }

    private String dataSource;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private boolean preparing;
    private boolean started;
    private boolean released;

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    /**
     * Takes any path without a check and declares no exception, unlike the library's
     * setDataSource, which can throw IOException or IllegalStateException.
     */
    public void setDataSource(String path) {
        this.dataSource = path;
    }

    // No decoder here: preparation never completes, so no listener is called.
    public void prepareAsync() {
        preparing = true;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        preparing = false;
        started = false;
    }

    public void release() {
        stop();
        released = true;
        onPreparedListener = null;
        onErrorListener = null;
    }
}
