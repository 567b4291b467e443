/*
 * Resets the owning download dialog to its waiting state and starts a new download task when the
 * retry control is clicked. It reads and replaces the dialog's fields directly, so owner.task must
 * already hold a task, and url and saveDir must still be set.
 */
package app.download.ui;

import android.view.View;

class RetryDownloadListener implements View.OnClickListener {

    final DownloadDialog owner;

    RetryDownloadListener(DownloadDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hintText.setVisibility(View.VISIBLE);
        owner.progressBar.setVisibility(View.VISIBLE);
        owner.progressRow.setVisibility(View.VISIBLE);
        owner.errorText.setVisibility(View.GONE);

        owner.hintText.setText("正在获取下载文件大小，请稍候...");
        owner.progressBar.setProgress(0);
        owner.percentText.setText("0%");
        owner.sizeText.setText("");
        // The running task is cancelled, with interruption, before its reference in owner.task is
        // replaced, so the old run is stopped before this listener loses track of it.
        owner.task.cancel(true);
        // Restart the download; the save directory is passed only when one is set.
        if (owner.saveDir!=null)
            owner.task = (DownloadDialog.DownloadTask) owner.new DownloadTask().execute(owner.url,owner.saveDir);
        else
            owner.task = (DownloadDialog.DownloadTask) owner.new DownloadTask().execute(owner.url);
    }
}
