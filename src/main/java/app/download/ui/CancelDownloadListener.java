/*
 * Click handler that cancels the owning dialog's task, allowing interruption, then cancels the
 * dialog itself.
 */
package app.download.ui;

import android.view.View;

class CancelDownloadListener implements View.OnClickListener {
    final DownloadDialog owner;

    CancelDownloadListener(final DownloadDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.task.cancel(true);
        owner.cancel();
    }
}
