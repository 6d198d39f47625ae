/*
 * Builds a single-choice list of the display fields the sport supports and marks the field's
 * current type. On a tap it posts the choice, then a close request, through the activity-scoped
 * RefreshViewModel, so the screen that opened the chooser picks the result up by the delegate key.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.sylevel.vmfit.R;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Picks what a tracking field shows. Arguments: extra_delegate_key (who gets the result),
 * extra_field_id (the field's view id), extra_field_current_type (FieldType ordinal) and
 * extra_sport (ActivityType ordinal). The choice is sent as
 * RefreshViewModel.progressEvents Event(Entry2(key, Pair(fieldId, FieldType))) and the screen
 * closes.
 */
public final class FieldChooserFragment extends BaseFragment {
    public FieldChooserFragment() {
        super(R.layout.fragment_field_chooser);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        String delegateKey = args.getString("extra_delegate_key");
        int fieldId = args.getInt("extra_field_id");
        // Both ordinals index values() directly, so an out-of-range argument throws before the
        // view is set up.
        FieldType current = FieldType.values()[args.getInt("extra_field_current_type")];
        ActivityType sport = ActivityType.values()[args.getInt("extra_sport")];
        // Scoped to the activity, so the opener shares this instance and observes what is posted
        // here.
        RefreshViewModel events = new ViewModelProvider(requireActivity()).get(RefreshViewModel.class);

        Toolbar toolbar = view.findViewById(R.id.toolBar);
        toolbar.setTitle(R.string.field_chooser_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        // Back sends the same close request as a choice but no progress event, so the field keeps
        // its type.
        toolbar.setNavigationOnClickListener(v -> events.refreshEvents.setValue(new Event(new Pair2(Boolean.TRUE, Boolean.FALSE))));

        FieldType[] types = sport.getSupportedDisplayFields();
        ArrayList<String> names = new ArrayList<>();
        // Stays -1 when the current type is not among the sport's supported fields, and then
        // nothing is pre-checked.
        int checked = -1;
        for (int i = 0; i < types.length; i++) {
            // names and types share indices, which lets a tapped position map back to
            // types[position]. Titles carry the unit of the stored measurement system.
            names.add(types[i].getFormattedTitle(requireContext(), AppContainer.instance.sessionStore.getMeasurementUnits()));
            if (types[i] == current) {
                checked = i;
            }
        }
        ListView list = view.findViewById(R.id.listView);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, names));
        if (checked >= 0) {
            list.setItemChecked(checked, true);
        }
        list.setOnItemClickListener((parent, item, position, id) -> {
            // Set before the close request, so observers of progressEvents receive the choice
            // first.
            events.progressEvents.setValue(new Event(new Entry2(delegateKey, new Pair(fieldId, types[position]))));
            events.refreshEvents.setValue(new Event(new Pair2(Boolean.TRUE, Boolean.FALSE)));
        });
    }
}
