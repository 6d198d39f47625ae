/*
 * Shows a paged, optionally filtered list of recorded activities. onViewCreated reads its options
 * from the fragment arguments, gets a list view model scoped to this fragment and a shared one
 * scoped to the host activity, then wires a RecyclerView with an adapter, a load-more scroll
 * listener and LiveData observers tied to the view lifecycle. loadMore and getTotalCount delegate
 * to the list view model, so they work only after onViewCreated has assigned it and throw an
 * uninitialized-property exception otherwise. An early exit in onViewCreated, such as a missing
 * AppContainer instance, leaves the view models unset.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

public final class TripHistoryFragment2 extends BaseFragment implements MenuClickCallback {
   public TripListViewModel viewModel;
   public SharedTripHistoryViewModel sharedViewModel;
   /**
    * Created on first getValue, which happens only when clicks are handled and a date filter is
    * present.
    */
   public final Lazy dataViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class), new ViewModelOwnerProducer(this, 0), new ViewModelOwnerProducer(this, 1));

   public TripHistoryFragment2() {
      super(com.sylevel.vmfit.R.layout.fragment_trip_history_list);
   }

   @Override
   public final void onViewCreated(View root, final Bundle savedInstanceState) {
      super.onViewCreated(root, savedInstanceState);
      // Each argument is read separately with a fallback, so missing arguments give a page limit
      // of 0, the first activity type, no filter and both flags false.
      Bundle pageArgs = this.getArguments();
      final int pageLimit;
      if (pageArgs != null) {
         pageLimit = pageArgs.getInt("extra_page_limit", 0);
      } else {
         pageLimit = 0;
      }

      Bundle sportArgs = this.getArguments();
      final int sportIndex;
      if (sportArgs != null) {
         sportIndex = sportArgs.getInt("extra_sport", 0);
      } else {
         sportIndex = 0;
      }

      // The sport index selects an entry by position; an index outside the entry list makes get
      // throw before any view setup.
      ActivityType activityType = (ActivityType) ActivityType.getEntries().get(sportIndex);
      DateRangeFilter dateRangeFilter;
      // From API 33 the filter is read through the ParcelableExtras helper; older versions use the
      // untyped getParcelable with the key. Either way, absent arguments yield a null filter,
      // which turns filtering off below.
      if (Build.VERSION.SDK_INT >= 33) {
         Bundle filterArgs = this.getArguments();
         if (filterArgs != null) {
            dateRangeFilter = (DateRangeFilter) ParcelableExtras.getDateRangeFilter(filterArgs);
         } else {
            dateRangeFilter = null;
         }
      } else {
         Bundle legacyFilterArgs = this.getArguments();
         if (legacyFilterArgs != null) {
            dateRangeFilter = (DateRangeFilter) legacyFilterArgs.getParcelable("extra_date_range_filter");
         } else {
            dateRangeFilter = null;
         }
      }

      Bundle ctaArgs = this.getArguments();
      final boolean noActivitiesCtaVisible;
      if (ctaArgs != null) {
         noActivitiesCtaVisible = ctaArgs.getBoolean("extra_no_activities_cta_visible", false);
      } else {
         noActivitiesCtaVisible = false;
      }

      Bundle clickArgs = this.getArguments();
      final boolean shouldHandleClicks;
      if (clickArgs != null) {
         shouldHandleClicks = clickArgs.getBoolean("extra_should_handle_clicks", false);
      } else {
         shouldHandleClicks = false;
      }

      // Without an initialized AppContainer only an error is logged and nothing is wired, leaving
      // viewModel unset for the later callbacks.
      AppContainer container = AppContainer.instance;
      if (container != null) {
         // The factory receives the page limit with the container's trip service and session
         // store, so the view model pages with the same limit the scroll listener gets.
         TripViewModelFactory tripFactory = new TripViewModelFactory(pageLimit, container.tripService, container.sessionStore);
         FragmentStoreOwner factory = new FragmentStoreOwner(this, tripFactory);
         ViewModelProvider provider = new ViewModelProvider(this.getViewModelStore(), factory, this.getDefaultViewModelCreationExtras());
         KClass modelClass = Reflection.getOrCreateKotlinClass(TripListViewModel.class);
         String canonicalName = modelClass.getQualifiedName();
         // getQualifiedName returns null for local and anonymous classes, the case named in the
         // failure message.
         if (canonicalName != null) {
            // The key follows ViewModelProvider's default key format, so this fragment's store
            // hands back the existing instance on later calls instead of creating a new one.
            this.viewModel = (TripListViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, JvmClassMappingKt.getJavaClass(modelClass));
            FragmentActivity activity = this.requireActivity();
            FragmentStoreOwner sharedFactory = new FragmentStoreOwner(this, new EntryFormatter(12));
            // Scoped to the activity's store, so fragments of the same activity share this
            // instance and its filter events.
            ViewModelProvider sharedProvider = new ViewModelProvider(activity.getViewModelStore(), sharedFactory, activity.getDefaultViewModelCreationExtras());
            KClass sharedClass = Reflection.getOrCreateKotlinClass(SharedTripHistoryViewModel.class);
            canonicalName = sharedClass.getQualifiedName();
            if (canonicalName != null) {
               this.sharedViewModel = (SharedTripHistoryViewModel) sharedProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, JvmClassMappingKt.getJavaClass(sharedClass));
               View layoutData = root.findViewById(com.sylevel.vmfit.R.id.layoutData);
               TextView recordsCount = (TextView) root.findViewById(com.sylevel.vmfit.R.id.textViewRecordsCount);
               Context context = this.requireContext();
               TripListViewModel model = this.viewModel;
               if (model != null) {
                  UnitSystem unitSystem = model.scope.getMeasurementUnits();
                  // The adapter formats entries with the unit system taken from the view model's
                  // scope.
                  ActivitiesAdapter adapter = new ActivitiesAdapter(context, unitSystem, false, 1);
                  adapter.clickListener = new TripItemClickListener(shouldHandleClicks, this);
                  LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
                  RecyclerView recyclerView = (RecyclerView) root.findViewById(com.sylevel.vmfit.R.id.recyclerView);
                  recyclerView.setLayoutManager(layoutManager);
                  recyclerView.setAdapter(adapter);
                  recyclerView.addOnScrollListener(new LoadMoreScrollListener(pageLimit, this, layoutManager));
                  recyclerView.addItemDecoration(new DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL));
                  View layoutNoActivities = root.findViewById(com.sylevel.vmfit.R.id.layoutNoActivities);
                  View layoutLoading = root.findViewById(com.sylevel.vmfit.R.id.layoutLoading);
                  Button button = (Button) root.findViewById(com.sylevel.vmfit.R.id.buttonRecordActivity);
                  button.setOnClickListener(new ClickHandler(22, this));
                  // Only a filtered list sets the record button from the argument flag (0 is
                  // VISIBLE, 8 is GONE) and applies the type and date filter; an unfiltered list
                  // keeps the layout's own button visibility.
                  if (dateRangeFilter != null) {
                     button.setVisibility(noActivitiesCtaVisible ? 0 : 8);
                     TripListViewModel filteredModel = this.viewModel;
                     if (filteredModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                     }
                     filteredModel.applyFilter(activityType, dateRangeFilter);
                  }

                  // Every observer uses the view lifecycle owner, so it stops receiving updates
                  // once the view is destroyed even while the fragment itself lives on.
                  TripListViewModel observedModel = this.viewModel;
                  if (observedModel != null) {
                     observedModel.loadingState.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new VisibilityMapper(layoutLoading, 4), 26));
                     observedModel = this.viewModel;
                     if (observedModel != null) {
                        observedModel.summary.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new TripDetailsDispatcher(container.sessionStore, 0, adapter), 26));
                        observedModel = this.viewModel;
                        if (observedModel != null) {
                           androidx.lifecycle.LiveData recordsState = observedModel.records;
                           androidx.lifecycle.LifecycleOwner owner = this.getViewLifecycleOwner();
                           // The records observer is handed the data and empty-state layouts, the
                           // adapter, this fragment and the count text view.
                           ObserverWrapper2 observer = new ObserverWrapper2(new TripScreenBinder(layoutData, layoutNoActivities, adapter, this, recordsCount, 6), 26);
                           recordsState.observe(owner, observer);
                           observedModel = this.viewModel;
                           if (observedModel != null) {
                              observedModel.status.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new TaggedCallback(19, recyclerView), 26));
                              SharedTripHistoryViewModel shared = this.sharedViewModel;
                              if (shared != null) {
                                 // Filter events come from the activity-scoped model, shared
                                 // across the activity, and are dispatched together with the
                                 // record button.
                                 shared.filterEvents.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new TripDetailsDispatcher(button, 1, this), 26));
                                 // This is where dataViewModel is first created; its finish events
                                 // are observed only for a filtered list that handles clicks, with
                                 // the activity type and filter passed along.
                                 if (shouldHandleClicks && dateRangeFilter != null) {
                                    ((RefreshViewModel) dataViewModel.getValue()).finishEvents.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new ViewUpdater2(this, activityType, dateRangeFilter), 26));
                                 }
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                                 throw null;
                              }
                           } else {
                              Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                              throw null;
                           }
                        } else {
                           Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                           throw null;
                        }
                     } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                     }
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }
            } else {
               Logger2.fail("Local and anonymous classes can not be ViewModels");
            }
         } else {
            Logger2.fail("Local and anonymous classes can not be ViewModels");
         }
      } else {
         Logger2.error("First call 'init' function from onCreate() method in Application class!");
      }
   }

   /**
    * Asks the view model to load in APPEND mode; it needs onViewCreated to have set viewModel,
    * otherwise it throws.
    */
   @Override
   public final void loadMore() {
      TripListViewModel model = this.viewModel;
      if (model != null) {
         model.load(WriteMode2.APPEND);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }
   }

   @Override
   public final int getTotalCount() {
      TripListViewModel model = this.viewModel;
      if (model != null) {
         // The view model's count is narrowed to int by the cast.
         return (int) model.totalCount;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }
   }
}
