package com.braletor.film.video.activity.function

import com.qmuiteam.qmui.widget.dialog.b
import com.qmuiteam.qmui.widget.dialog.c

/**
 * One stateless object is shared by every dialog; it only dismisses.
 */
internal object DismissClickListener : c.b {
    override fun a(dialog: b, index: Int) {
        dialog.dismiss()
    }
}
