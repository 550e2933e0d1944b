package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.obrirex.solarcalc.Initialize.InitializeApplication;

/** The start screen's pull-to-refresh (id, host): the main screen opens on its own, so the pull only ends. */
public final class DelayedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int id;
    public final Object host;

    public DelayedRefreshListener(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public void onRefresh() {
        switch (id) {
            case 19:
                ((InitializeApplication) host).swipeRefresh.setRefreshing(false);
                break;
            default:
                break;
        }
    }
}
