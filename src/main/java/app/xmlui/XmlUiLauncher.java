/*
 * Starts the mian activity from the given activity, passing the XML text as the "OpenFilexmlui"
 * string extra for it to read.
 */
package app.xmlui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iapp.app.run.mian;

public class XmlUiLauncher {
	public void openXmlUi(Activity app, final String xmlContent) {
		Intent intent = new Intent(app, mian.class);
		Bundle bundle = new Bundle();
		bundle.putString("OpenFilexmlui", xmlContent);
		intent.putExtras(bundle);
		app.startActivity(intent);
	}
}
