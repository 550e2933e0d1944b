package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.obrirex.solarcalc.Initialize.InitializeApplication;

/** The start screen's pull-to-refresh (id, host): the main screen opens on its own, so the pull only ends. */
public final class DelayedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int k;
    public final Object l;

    public DelayedRefreshListener(int id, Object host) {
        this.k = id;
        this.l = host;
    }

    @Override
    public void onRefresh() {
        switch (k) {
            case 19:
                ((InitializeApplication) l).swipeRefresh.setRefreshing(false);
                break;
            default:
                break;
        }
    }
}
