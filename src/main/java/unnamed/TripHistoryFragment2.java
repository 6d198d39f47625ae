package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

/**
 * Shows a paged list of trips, configured entirely from its argument bundle.
 */
public final class TripHistoryFragment2 extends si implements MenuClickCallback {
   public TripListViewModel viewModel;
   public SharedViewModel sharedViewModel;
   public final e61 dataViewModel = mh3.f(this, lw1.a(RefreshViewModel.class), new ViewModelOwnerProducer(this, 0), new ViewModelOwnerProducer(this, 1));

   public TripHistoryFragment2() {
      super(com.sylevel.vmfit.R.layout.fragment_trip_history_list);
   }

   @Override
   public final void U(View root, final Bundle savedInstanceState) {
      super.U(root, savedInstanceState);
      Bundle pageArgs = this.q;
      final int pageLimit;
      if (pageArgs != null) {
         pageLimit = pageArgs.getInt("extra_page_limit", 0);
      } else {
         pageLimit = 0;
      }

      Bundle sportArgs = this.q;
      final int sportIndex;
      if (sportArgs != null) {
         sportIndex = sportArgs.getInt("extra_sport", 0);
      } else {
         sportIndex = 0;
      }

      // The sport index must lie within the ActivityType entries; the default 0 selects the first
      // one.
      ActivityType activityType = (ActivityType) ((kc0) ActivityType.getEntries()).get(sportIndex);
      DateRangeFilter dateRangeFilter;
      // From API 33 the filter is read through a helper; earlier versions use the untyped
      // getParcelable.
      if (Build.VERSION.SDK_INT >= 33) {
         Bundle filterArgs = this.q;
         if (filterArgs != null) {
            dateRangeFilter = (DateRangeFilter) ParcelableExtras.getDateRangeFilter(filterArgs);
         } else {
            dateRangeFilter = null;
         }
      } else {
         Bundle legacyFilterArgs = this.q;
         if (legacyFilterArgs != null) {
            dateRangeFilter = (DateRangeFilter) legacyFilterArgs.getParcelable("extra_date_range_filter");
         } else {
            dateRangeFilter = null;
         }
      }

      Bundle ctaArgs = this.q;
      final boolean noActivitiesCtaVisible;
      if (ctaArgs != null) {
         noActivitiesCtaVisible = ctaArgs.getBoolean("extra_no_activities_cta_visible", false);
      } else {
         noActivitiesCtaVisible = false;
      }

      Bundle clickArgs = this.q;
      final boolean shouldHandleClicks;
      if (clickArgs != null) {
         shouldHandleClicks = clickArgs.getBoolean("extra_should_handle_clicks", false);
      } else {
         shouldHandleClicks = false;
      }

      // The container must be set up before this screen runs, otherwise this throws with a message
      // naming the required init call.
      AppContainer container = AppContainer.instance;
      if (container != null) {
         TripViewModelFactory tripFactory = new TripViewModelFactory(pageLimit, container.tripRepository, container.settings);
         LambdaViewModelFactory factory = new LambdaViewModelFactory(this, tripFactory);
         wj provider = new wj(this.j(), factory, nu3.s(this));
         mq modelClass = lw1.a(TripListViewModel.class);
         String canonicalName = modelClass.b();
         if (canonicalName != null) {
            // This key matches the default provider key, so any other default lookup of this class
            // on the same owner gets this same instance.
            this.viewModel = (TripListViewModel) provider.s(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
            ht activity = this.Z();
            LambdaViewModelFactory sharedFactory = new LambdaViewModelFactory(this, new EntryFormatter(12));
            // Looked up from the activity owner rather than this fragment, so the shared model
            // outlives the fragment and is seen by others using that owner.
            wj sharedProvider = new wj(activity.j(), sharedFactory, nu3.s(activity));
            mq sharedClass = lw1.a(SharedViewModel.class);
            canonicalName = sharedClass.b();
            if (canonicalName != null) {
               this.sharedViewModel = (SharedViewModel) sharedProvider.s(sharedClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
               View layoutData = root.findViewById(com.sylevel.vmfit.R.id.layoutData);
               TextView recordsCount = (TextView) root.findViewById(com.sylevel.vmfit.R.id.textViewRecordsCount);
               Context context = this.a0();
               TripListViewModel model = this.viewModel;
               if (model != null) {
                  UnitSystem unitSystem = model.scope.getUnitSystem();
                  ActivitiesAdapter adapter = new ActivitiesAdapter(context, unitSystem, false, 1);
                  adapter.clickListener = new TripItemClickListener(shouldHandleClicks, this);
                  this.a0();
                  LinearLayoutManager layoutManager = new LinearLayoutManager(1);
                  RecyclerView recyclerView = (RecyclerView) root.findViewById(com.sylevel.vmfit.R.id.recyclerView);
                  recyclerView.setLayoutManager(layoutManager);
                  recyclerView.setAdapter(adapter);
                  // Paging uses the same page limit that was handed to the model factory.
                  recyclerView.i(new LoadMoreScrollListener(pageLimit, this, layoutManager));
                  recyclerView.h(new ListDividerDecoration(this.a0()));
                  View layoutNoActivities = root.findViewById(com.sylevel.vmfit.R.id.layoutNoActivities);
                  View layoutLoading = root.findViewById(com.sylevel.vmfit.R.id.layoutLoading);
                  Button button = (Button) root.findViewById(com.sylevel.vmfit.R.id.buttonRecordActivity);
                  button.setOnClickListener(new ClickHandler(22, this));
                  // Only with a filter does the record button follow the flag (0 visible, 8 gone)
                  // and the filter get applied. This happens before any observer is attached.
                  if (dateRangeFilter != null) {
                     button.setVisibility(noActivitiesCtaVisible ? 0 : 8);
                     TripListViewModel filteredModel = this.viewModel;
                     if (filteredModel == null) {
                        ey0.O("viewModel");
                        throw null;
                     }
                     filteredModel.applyFilter(activityType, dateRangeFilter);
                  }

                  TripListViewModel observedModel = this.viewModel;
                  if (observedModel != null) {
                     observedModel.loading.e(this.z(), new FunctionObserver(new VisibilityMapper(layoutLoading, 4), 26));
                     observedModel = this.viewModel;
                     if (observedModel != null) {
                        observedModel.trips.e(this.z(), new FunctionObserver(new TripDetailsDispatcher(container.settings, 0, adapter), 26));
                        observedModel = this.viewModel;
                        if (observedModel != null) {
                           v51 recordsState = observedModel.recordsState;
                           mm0 owner = this.z();
                           FunctionObserver observer = new FunctionObserver(new TripScreenBinder(layoutData, layoutNoActivities, adapter, this, recordsCount, 6), 26);
                           recordsState.e(owner, observer);
                           observedModel = this.viewModel;
                           if (observedModel != null) {
                              observedModel.scrollEvent.e(this.z(), new FunctionObserver(new TaggedCallback(19, recyclerView), 26));
                              SharedViewModel shared = this.sharedViewModel;
                              if (shared != null) {
                                 shared.recordButtonState.e(this.z(), new FunctionObserver(new TripDetailsDispatcher(button, 1, this), 26));
                                 // The refresh subscription needs the filter, so it is added only
                                 // when both a filter is present and clicks are handled.
                                 if (shouldHandleClicks && dateRangeFilter != null) {
                                    ((RefreshViewModel) dataViewModel.getValue()).refreshEvent.e(this.z(), new FunctionObserver(new ViewUpdater2(this, activityType, dateRangeFilter), 26));
                                 }
                              } else {
                                 ey0.O("sharedViewModel");
                                 throw null;
                              }
                           } else {
                              ey0.O("viewModel");
                              throw null;
                           }
                        } else {
                           ey0.O("viewModel");
                           throw null;
                        }
                     } else {
                        ey0.O("viewModel");
                        throw null;
                     }
                  } else {
                     ey0.O("viewModel");
                     throw null;
                  }
               } else {
                  ey0.O("viewModel");
                  throw null;
               }
            } else {
               // A null canonical name means a local or anonymous class, which cannot form a
               // provider key.
               Logger2.fail("Local and anonymous classes can not be ViewModels");
            }
         } else {
            Logger2.fail("Local and anonymous classes can not be ViewModels");
         }
      } else {
         SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
      }
   }

   @Override
   public final void loadMore() {
      TripListViewModel model = this.viewModel;
      if (model != null) {
         model.load(WriteMode2.APPEND);
      } else {
         ey0.O("viewModel");
         throw null;
      }
   }

   @Override
   public final int getTotalCount() {
      TripListViewModel model = this.viewModel;
      if (model != null) {
         // The cast keeps only the low 32 bits, so counts above Integer.MAX_VALUE wrap.
         return (int) model.totalCount;
      } else {
         ey0.O("viewModel");
         throw null;
      }
   }
}
