// Stands in for the message center's interface to the message shell.
package com.jh.mcshellComponentInterface.interfaces;

import android.content.Context;
import android.view.View;

public interface IMCTabShellOpenInterface {
    View getView(Context context);

    void removeRedPoint();
}
