package unnamed;

public final class ViewModelCallback implements an0 {
    public final int type;
    public final qy2 viewModel;

    private final st2 onSessionEvent(Event any) {
        SessionContext data = (SessionContext) any.a();
        // A null payload is skipped, but st2.a is still returned.
        if (data != null) {
            data.e(viewModel.a0());
        }
        return st2.a;
    }

    private final st2 onPrimaryEvent(Event any) {
        if(ey0.c(any.a(), Boolean.TRUE))
        {
            qy2 pVar = viewModel;
            ((RefreshViewModel)pVar.n0.getValue()).m.i(new Event(true));
        }
        return st2.a;
    }

    private final st2 onSecondaryEvent(Event any) {
        e61 e61Var = this.viewModel.n0;
        if (ey0.c(any.a(), Boolean.TRUE)) {
            ((RefreshViewModel) e61Var.getValue()).n.i(new Event(true));
            ((RefreshViewModel) e61Var.getValue()).e(false);
        }
        return st2.a;
    }

    public ViewModelCallback(qy2 viewModel, int op) {
        this.type = op;
        this.viewModel = viewModel;
    }

    /**
     * Types 0 and 1 act only when the payload is Boolean.TRUE. Any other type passes the payload
     * to the session handler. Every path returns st2.a.
     */
    @Override
    public final Object h(Object obj) {
        switch (this.type) {
            case 0:
                return onPrimaryEvent((Event) obj);
            case 1:
                return onSecondaryEvent((Event) obj);
            default:
                return onSessionEvent((Event) obj);
        }
    }
}
