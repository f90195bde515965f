/*
 * Dialog action listener that only dismisses the dialog it belongs to, used as the busy notice's
 * confirm action.
 */
package com.braletor.film.video.activity.function

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

internal object DismissClickListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
