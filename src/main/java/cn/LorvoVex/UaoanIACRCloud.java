/*
 * Runs a one-shot audio recognition through an external recognition client and writes the text of
 * its result to a file. setStart must run first: it builds the config, registers this object as
 * the result listener and initialises the client. start then begins recording and recognition.
 * When onResult fires, the text is written and onDestroy releases the client, so another
 * recognition needs setStart again before start. The flags initState and mProcessing stop start
 * from running without a successful init or while a recognition is already active.
 */
package cn.LorvoVex;

import android.content.Context;
import android.widget.Toast;

import com.lorvovex.rec.LorvoVexClient;
import com.lorvovex.rec.LorvoVexConfig;
import com.lorvovex.rec.LorvoVexResult;
import com.lorvovex.rec.IACRCloudListener;
import com.lorvovex.rec.IACRCloudPartnerDeviceInfo;
import com.lorvovex.rec.IACRCloudRadioMetadataListener;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class UaoanIACRCloud implements IACRCloudListener,IACRCloudRadioMetadataListener{

    /**
     * Set once startRecognize succeeds and cleared only on failure or release, so a second start
     * call meanwhile does nothing.
     */
    private boolean mProcessing = false;
    private boolean mAutoRecognizing = false;
    private boolean initState = false;


    private Context mcontext=null;
    private LorvoVexConfig mConfig = null;
    private LorvoVexClient mClient = null;


	public void setStart(Context context) {
		mcontext=context;
		mConfig = new LorvoVexConfig();
		mConfig.lorvovexListener = this;
		mConfig.host="identify-cn-north-1.lorvovex.cn";
		mConfig.accessKey="YOUR_ACCESS_KEY";
		mConfig.accessSecret="YOUR_ACCESS_SECRET";

		// The recorder captures 8000 Hz mono audio.
		mConfig.recorderConfig.rate = 8000;
		mConfig.recorderConfig.channels = 1;

		// The device info gives the client no id, GPS, radio frequency or device model.
		mConfig.lorvovexPartnerDeviceInfo = new IACRCloudPartnerDeviceInfo() {
            @Override
            public String getDeviceId() {
				return "";
            }

            @Override
            public String getGPS() {
                return null;
            }

            @Override
            public String getRadioFrequency() {
				return null;
            }

            @Override
            public String getDeviceModel() {
                return null;
            }
        };
        // Volume callbacks are turned on, but onVolumeChanged below ignores them.
        mConfig.recorderConfig.isVolumeCallback = true;

        mClient = new LorvoVexClient();
        // start checks this flag and refuses to run when init failed.
        initState = mClient.initWithConfig(mConfig);

	}

	public void start() {
		// The flag is also false after onDestroy, so calling start after a finished recognition
		// only shows the toast until setStart runs again.
		if (!this.initState) {
            Toast.makeText(mcontext,"init error", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!this.mProcessing) {
            this.mProcessing = true;
            // If the client is missing or refuses to start, the flag is reset so a later start can
            // try again.
            if (this.mClient == null || !this.mClient.startRecognize()) {
				this.mProcessing = false;
			}
        }

	}

	/**
	 * The file is opened without append, so each call replaces earlier content. Closing the writer
	 * also closes the stream, and an IOException is only printed, so the caller cannot tell that
	 * the write failed.
	 */
	public static void saveTextToFile(String content, String filePath)  {
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos))) {
                writer.write(content);
                writer.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	@Override
	public void onResult(LorvoVexResult result) {
		// The client is released right after the first result, which makes each recognition
		// one-shot.
		saveTextToFile(result.getResult(),"/storage/emulated/0/.music.db");
		onDestroy();
	}

	public void onDestroy() {

        // Repeated calls do nothing once mClient is null. The finished recognition no longer
        // blocks start after setStart runs again.
        if (this.mClient != null) {
            this.mClient.release();
            this.initState = false;
            this.mProcessing = false;
            this.mClient = null;
        }
    }

	@Override
	public void onVolumeChanged(double volume) {
	}

	@Override
	public void onRadioMetadataResult(String result) {
	}

}
