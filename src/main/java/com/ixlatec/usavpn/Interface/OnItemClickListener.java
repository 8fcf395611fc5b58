/*
 * Click callback carrying the clicked view and its position index.
 */
package com.ixlatec.usavpn.Interface;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View view, int pos);
}
