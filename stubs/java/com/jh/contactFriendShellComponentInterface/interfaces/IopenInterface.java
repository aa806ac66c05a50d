// Stands in for the contacts component's interface.
package com.jh.contactFriendShellComponentInterface.interfaces;

import android.content.Context;
import android.view.View;

public interface IopenInterface {
    View getContactsView(Context context, boolean isOrg);

    void startContactShellActivity(Context context);
}
