// Stand-in for the gomore library's pickerview CustomListener: hands the picker's custom layout to the caller.
package com.gomore.gomorelibrary.view.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
