package unnamed;

import android.os.Bundle;

import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData;

/**
 * The listener a TripImportAdapter (its payload) tells about clicks. Kind 17: the GPX import
 * summary (target ImportTripResultsFragment); a click on a trip opens the sport picker for it, and
 * the picked sport comes back through RefreshViewModel.retryEvents under the fragment's key.
 */
public final class ItemClickCallback {
    public final int kind;
    public final Object target;

    public ItemClickCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onItemClick(int position, ImportTripResultData data) {
        ImportTripResultsFragment fragment = (ImportTripResultsFragment) target;
        fragment.selectedPosition = position;
        fragment.tripResultData = data;
        SportPickerFragment picker = new SportPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_delegate_key", fragment.getDelegateKey());
        bundle.putString("extra_title", fragment.getString(R.string.sport_picker_title));
        bundle.putBoolean("extra_config", false);
        bundle.putBoolean("extra_launched_for_tracking", false);
        picker.setArguments(bundle);
        ((RefreshViewModel) fragment.sharedViewModel.getValue()).setLocation(new Location2(picker, 14));
    }
}
