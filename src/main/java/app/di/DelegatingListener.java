/*
 * Splits one listener into separate success and failure paths and forwards each callback unchanged
 * to the delegate given for it. Both delegates are HomeListener instances, and the constructor
 * allows them to be the same object.
 */
package app.di;

import app.error.LoadError;
import app.forms.FailureListener;
import app.forms.SuccessListener;
import app.ids3.HomeListener;

public final class DelegatingListener implements SuccessListener, FailureListener {
    public final SuccessListener success;
    public final FailureListener failure;

    public DelegatingListener(HomeListener successDelegate, HomeListener failureDelegate) {
        this.success = successDelegate;
        this.failure = failureDelegate;
    }

    @Override
    public final void onSuccess(DialogHolder holder) {
        success.onSuccess(holder);
    }

    @Override
    public final void onFailure(LoadError loadError) {
        failure.onFailure(loadError);
    }
}
