/*
 * Downloads a voice message's audio from a URL in a background AsyncTask and saves it under a
 * per-user, per-sender directory. onPreExecute takes a partial wake lock and signals the start,
 * and doInBackground copies the stream to the file path from getDownLoadFilePath. onPostExecute
 * releases the lock, then either reports the error text or marks the message DOWNLOADED, points
 * its content at the local file and saves it. The static helpers build the path as voice dir, user
 * dir, sender id, then create time plus ".amr".
 */
package cn.bmob.newim.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import cn.bmob.newim.BmobIM;
import cn.bmob.newim.bean.BmobIMMessage;
import cn.bmob.newim.bean.BmobIMReceiveStatus;
import cn.bmob.newim.db.BmobIMDBManager;
import cn.bmob.newim.listener.FileDownloadListener;
import cn.bmob.newim.util.IMUtils;
import cn.bmob.v3.exception.BmobException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public class BmobDownloadManager extends AsyncTask<String, Integer, String> {
    public BmobDownloadManager(Context context, BmobIMMessage bmobIMMessage, FileDownloadListener fileDownloadListener) {
        this.uid = "";
        this.context = context;
        this.message = bmobIMMessage;
        this.listener = fileDownloadListener;
        // The uid is read from BmobIM once at construction and later selects the database the
        // message is saved into.
        this.uid = BmobIM.getInstance().getCurrentUid();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The partial wake lock keeps the CPU running during the download and is released in
        // onPostExecute on both success and failure.
        this.wakeLock = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        this.wakeLock.acquire();
        if (this.listener != null) {
            this.listener.internalStart(null);
        }
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only the first URL argument is used.
        String url = urls[0];
        try {
            // getDownLoadFilePath creates the directories and an empty file, and the
            // FileOutputStream writes that file from its start.
            File file = new File(getDownLoadFilePath(this.message));
            try (DataInputStream dataInputStream = new DataInputStream(new URL(url).openStream());
                 DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file))) {
                byte[] buffer = new byte[2048];
                while (true) {
                    int read = dataInputStream.read(buffer);
                    if (read != -1) {
                        dataOutputStream.write(buffer, 0, read);
                    } else {
                        // End of stream; null is the success signal for onPostExecute. The
                        // try-with-resources closes both streams on return or on exception.
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including opening the URL or the file, becomes the exception's text,
            // which onPostExecute treats as an error.
            return e.toString();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... integers) {
        super.onProgressUpdate(integers);
    }

    @Override
    protected void onPostExecute(String error) {
        this.wakeLock.release();
        // A non-null result is the error text from doInBackground, and in that case the message is
        // left unchanged and not saved.
        if (error != null) {
            if (this.listener != null) {
                this.listener.done(new BmobException(error));
                return;
            }
            return;
        }
        this.message.setReceiveStatus(BmobIMReceiveStatus.DOWNLOADED.getStatus());
        // Calling the path helper again returns the same path, because the sender id and create
        // time are unchanged and the file now exists.
        this.message.setContent(getDownLoadFilePath(this.message));
        BmobIMDBManager.getInstance(this.uid).insertOrUpdateMessage(this.message);
        if (this.listener != null) {
            this.listener.done(null);
        }
    }

    public static String getDownLoadFilePath(BmobIMMessage bmobIMMessage) {
        // The directory uses the current uid from BmobIM, unlike isAudioExist, which takes the uid
        // as a parameter.
        File file = new File(BmobIM.BMOB_VOICE_DIR + File.separator + IMUtils.getUserDirName(BmobIM.getInstance().getCurrentUid()) + File.separator + bmobIMMessage.getFromId());
        if (!file.exists()) {
            file.mkdirs();
        }
        // A message created at 1500 gets the file name "1500.amr". A failure to create the file is
        // only printed, and the path is still returned.
        File audioFile = new File(file.getAbsolutePath() + File.separator + bmobIMMessage.getCreateTime() + ".amr");
        try {
            if (!audioFile.exists()) {
                audioFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return audioFile.getAbsolutePath();
    }

    public static boolean isAudioExist(String uid, BmobIMMessage bmobIMMessage) {
        // Creates the directory if it is missing but never the file, so this returns true only for
        // a file already present.
        File file = new File(BmobIM.BMOB_VOICE_DIR + File.separator + IMUtils.getUserDirName(uid) + File.separator + bmobIMMessage.getFromId());
        if (!file.exists()) {
            file.mkdirs();
        }
        File audioFile = new File(file.getAbsolutePath() + File.separator + bmobIMMessage.getCreateTime() + ".amr");
        return audioFile.exists() && audioFile.isFile();
    }

    private FileDownloadListener listener;
    private PowerManager.WakeLock wakeLock;
    private BmobIMMessage message;
    private String uid;
    private Context context;
}
