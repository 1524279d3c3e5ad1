/*
 * Serves as one listener for the main screen's ad consent, Play Billing, floating menu and
 * calendar callbacks, reading and writing its state through fields of the MainActivity it wraps.
 * The billing path is a chain: a finished setup queries details for the "calendar_premium_version"
 * in-app product, a match queries owned purchases, and the purchase response marks premium status
 * and then decides between showing the intro or purchase prompt and requesting ad consent. The
 * consent path goes from an info update to loading either the consent form or an interstitial, and
 * a loaded form is shown only when consent is required. Date selection records the day and shows a
 * top snackbar summarizing its first event and holiday.
 */
package app.ids3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.checklist.CheckListDetailsActivity;
import com.belrevia.calendar.database.ChecklistNotes;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.database.Holidays;
import com.belrevia.calendar.database.Notes;
import com.belrevia.calendar.database.PictureNotes;
import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.database.VoiceNotes;
import com.belrevia.calendar.events.EventDetailsActivity;
import com.belrevia.calendar.events.EventTypeSelectActivity;
import com.belrevia.calendar.holidays.HolidayAddActivity;
import com.belrevia.calendar.holidays.HolidayDetailsActivity;
import com.belrevia.calendar.notes.NotesAddActivity;
import com.belrevia.calendar.notes.NotesDetailActivity;
import com.belrevia.calendar.picturenotes.PictureNotesAddActivity;
import com.belrevia.calendar.picturenotes.PictureNotesDetailActivity;
import com.belrevia.calendar.reminders.ReminderAddActivity;
import com.belrevia.calendar.reminders.ReminderDetailsActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesDetailsActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.collect.ImmutableList;
import com.nightonke.boommenu.OnBoomListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

import app.di.DateUtils;

import holiday.HolidayEntry;
import app.util.ToastUtils;

public final class HomeListener
        implements OnBoomListener, BillingClientStateListener, ProductDetailsResponseListener, PurchasesResponseListener,
        AcknowledgePurchaseResponseListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener, ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, OnDateSelectedListener, OnMonthChangedListener {
    /**
     * Holds all shared state. Each new HomeListener created in the billing chain wraps this same
     * activity, so later callbacks see what earlier ones stored.
     */
    public final MainActivity activity;

    public HomeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        if (MainActivity.needsRefresh) {
        }
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        // The form is shown only while the status is REQUIRED. AdConsentHelper wraps this listener
        // and is passed as the form's dismissal callback.
        if (mainActivity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            AdConsentHelper listener = new AdConsentHelper(this);
            consentForm.show(mainActivity, listener);
        }
    }

    /**
     * A form that fails to load ends the consent path here, so no interstitial is loaded on this
     * path. An info update failure, by contrast, still loads one.
     */
    @Override
    public void onConsentFormLoadFailure(FormError formError) {
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // A pending consent form takes priority; the interstitial loads only when none is
        // queued.
        if (this.activity.consentInformation.isConsentFormAvailable()) {
            this.activity.loadConsentForm();
        } else {
            this.activity.loadInterstitialAd();
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        if (MainActivity.needsRefresh) {
        }
        // A failed consent info refresh does not block ads: the interstitial is loaded just as
        // when no form is available.
        this.activity.loadInterstitialAd();
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Code 0 is BillingResponseCode.OK. Any other result is dropped without a log or a
        // message.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        Log.i("HomeActivity", "Acknowledgement of Purchase Success.. ");
        try {
            // The toast is wrapped in its own try block, so a failure while showing it does not
            // affect the acknowledged purchase.
            ToastUtils.show(0, this.activity, "Your Purchase is Verified and Acknowledged.. Enjoy our Premium Contents.. ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only a successful setup starts the product query. On any other code the billing chain
        // stops, and onQueryPurchasesResponse never runs for this setup.
        if (billingResult.getResponseCode() == 0) {
            Log.i("HomeActivity", "Billing Client Initialized Successfully.. Querying Inventory..");
            if (MainActivity.needsRefresh) {
            }
            MainActivity mainActivity = this.activity;
            mainActivity.getClass();
            try {
                // Builds a query for exactly one in-app product. Its result goes to
                // onProductDetailsResponse on a fresh listener bound to the same activity.
                QueryProductDetailsParams.Product params = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("calendar_premium_version")
                        .setProductType("inapp")
                        .build();
                QueryProductDetailsParams params2 = QueryProductDetailsParams.newBuilder()
                        .setProductList(ImmutableList.of(params))
                        .build();
                // If the activity has no client at this point, the call throws inside the try
                // block, and the chain ends with only a printed stack trace.
                BillingClient billingClient = mainActivity.billingClient;
                billingClient.queryProductDetailsAsync(params2, new HomeListener(mainActivity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> arrayList) {
        // This log is written before the response code is checked, so it appears even when the
        // query failed.
        Log.i("HomeActivity", "Queried Inventory Successfully.. Checking the Available Inventory..");
        if (billingResult.getResponseCode() == 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ProductDetails productDetail = (ProductDetails) it.next();
                // Only the premium product id is acted on. If the returned list lacks it, no
                // purchase query is made, and the purchase prompt logic in
                // onQueryPurchasesResponse is never reached.
                if ("calendar_premium_version".equals(productDetail.getProductId())) {
                    MainActivity mainActivity = this.activity;
                    // Stored on the activity before the purchase query, so the product details are
                    // kept even when the billing client below turns out to be null.
                    mainActivity.productDetails = productDetail;
                    try {
                        BillingClient billingClient = mainActivity.billingClient;
                        if (billingClient != null) {
                            QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                                    .setProductType("inapp")
                                    .build();
                            // Owned in-app purchases are delivered to onQueryPurchasesResponse on
                            // a new listener for the same activity.
                            billingClient.queryPurchasesAsync(params, new HomeListener(mainActivity));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i("HomeActivity", "Identified Primary Inventory.. Inventory Initialization Complete..");
                }
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0) {
            Log.i("HomeActivity", "Query Purchases Success.. ");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase next = (Purchase) it.next();
                if (next.getProducts().contains("calendar_premium_version")) {
                    // Purchase state 1 is PURCHASED and 2 is PENDING. Any other state for the
                    // premium product is ignored.
                    if (next.getPurchaseState() == 1) {
                        boolean needsRefresh = MainActivity.needsRefresh;
                        Object purchase = next;
                        Object owner = this.activity;
                        // Only unacknowledged purchases are sent for acknowledgement. Premium
                        // status is granted either way, so an already acknowledged purchase skips
                        // straight to the flag.
                        if (!next.isAcknowledged()) {
                            ((MainActivity) owner).acknowledgePurchase((Purchase) purchase);
                        }
                        ((MainActivity) owner).isPremiumPurchased = true;
                        try {
                            // Persists "is_calendar_elite" in adPrefs, which the prompt decision
                            // below also reads. This way premium status is recognized even when
                            // isPremiumPurchased is false. If adPrefs is null, the flag is set
                            // only in memory.
                            SharedPreferences sharedPreferences = ((MainActivity) owner).adPrefs;
                            if (sharedPreferences != null) {
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putBoolean("is_calendar_elite", true);
                                edit.apply();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("HomeActivity", "Query Purchase verification success.. Congratulations!!!... You are now a verified Premium User...");
                        ((MainActivity) owner).runOnUiThread(new DelayedTaskRunnable(this, 0));
                    } else if (next.getPurchaseState() == 2) {
                        Log.i("HomeActivity", "Made a Purchase, But Payment status is Pending");
                        // A pending payment grants nothing. It only posts DelayedTaskRunnable mode
                        // 1 to the UI thread.
                        this.activity.runOnUiThread(new DelayedTaskRunnable(this, 1));
                    }
                }
            }
        }
        // Reached after every purchase response, including failed ones. With
        // "do_not_show_purchase_dialog" true, premium users get nothing and others get a consent
        // request. With it false, the intro runnable is posted instead and consent is not
        // requested here.
        Log.i("HomeActivity", "Prompting Users about Available Purchases");
        if (this.activity.inAppPrefs.getBoolean("do_not_show_purchase_dialog", false)) {
            if (this.activity.isPremiumPurchased || this.activity.adPrefs.getBoolean("is_calendar_elite", false)) {
                Log.i("HomeActivity", "User is already a premium user or the user has opted not to show purchase dialog");
            } else {
                this.activity.requestConsentInformation();
            }
        } else {
            Log.i("HomeActivity", "User not a premium user and not already purchased a premium content and not yet opted to show buy premium dialog box");
            // The static isTapIntroShown flag is set before posting, so later purchase responses
            // skip mode 2 while the flag stays true.
            if (!MainActivity.isTapIntroShown) {
                MainActivity.isTapIntroShown = true;
                this.activity.runOnUiThread(new DelayedTaskRunnable(this, 2));
            }
        }
    }

    public void onConsentDismissed() {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    /**
     * Maps floating menu index 0 to 6 onto checklist, voice notes, picture notes, notes,
     * reminders, holidays and events. Each opens the details screen when the selected day already
     * has rows of that kind, and otherwise the add screen. An index outside 0 to 6 does nothing.
     */
    @Override
    public void onClicked(int index) {
        Intent intent;
        switch (index) {
            case 0:
                // Rows match only when their stored entryDate equals this exact millisecond value
                // as a string. A row saved with a different time of day on the same date is not
                // counted.
                if (LitePal.where("entryDate = ?", String.valueOf(this.activity.selectedDate)).count(ChecklistNotes.class) > 0) {
                    intent = new Intent(this.activity, CheckListDetailsActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", false);
                    intent.putExtra("is_from_home", false);
                    this.activity.startActivity(intent);
                    break;
                } else {
                    // Add screens get is_first_entry true, and is_from_home and is_ad_showed set
                    // to true. Details screens get false for the first two and no is_ad_showed
                    // extra.
                    intent = new Intent(this.activity, CheckListAddActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", true);
                    intent.putExtra("is_from_home", true);
                    intent.putExtra("is_ad_showed", true);
                    this.activity.startActivity(intent);
                    break;
                }
            case 1:
                if (LitePal.where("entryDate = ?", String.valueOf(this.activity.selectedDate)).count(VoiceNotes.class) > 0) {
                    intent = new Intent(this.activity, VoiceNotesDetailsActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", false);
                    intent.putExtra("is_from_home", false);
                    this.activity.startActivity(intent);
                    break;
                } else {
                    intent = new Intent(this.activity, VoiceNotesAddActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", true);
                    intent.putExtra("is_from_home", true);
                    intent.putExtra("is_ad_showed", true);
                    this.activity.startActivity(intent);
                    break;
                }
            case 2:
                if (LitePal.where("entryDate = ?", String.valueOf(this.activity.selectedDate)).count(PictureNotes.class) > 0) {
                    intent = new Intent(this.activity, PictureNotesDetailActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", false);
                    intent.putExtra("is_from_home", false);
                    this.activity.startActivity(intent);
                    break;
                } else {
                    intent = new Intent(this.activity, PictureNotesAddActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", true);
                    intent.putExtra("is_from_home", true);
                    intent.putExtra("is_ad_showed", true);
                    this.activity.startActivity(intent);
                    break;
                }
            case 3:
                if (LitePal.where("entryDate = ?", String.valueOf(this.activity.selectedDate)).count(Notes.class) > 0) {
                    intent = new Intent(this.activity, NotesDetailActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", false);
                    intent.putExtra("is_from_home", false);
                    this.activity.startActivity(intent);
                    break;
                } else {
                    intent = new Intent(this.activity, NotesAddActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", true);
                    intent.putExtra("is_from_home", true);
                    intent.putExtra("is_ad_showed", true);
                    this.activity.startActivity(intent);
                    break;
                }
            case 4:
                if (LitePal.where("entryDate = ?", String.valueOf(this.activity.selectedDate)).count(Reminders.class) > 0) {
                    // Unlike the other details screens, reminder details receive no is_from_home
                    // extra.
                    intent = new Intent(this.activity, ReminderDetailsActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", false);
                    this.activity.startActivity(intent);
                    break;
                } else {
                    intent = new Intent(this.activity, ReminderAddActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", true);
                    intent.putExtra("is_from_home", true);
                    intent.putExtra("is_ad_showed", true);
                    this.activity.startActivity(intent);
                    break;
                }
            case 5:
                if (LitePal.where("entryDate = ?", String.valueOf(this.activity.selectedDate)).count(Holidays.class) > 0) {
                    intent = new Intent(this.activity, HolidayDetailsActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    // Only holiday details also receive the selected country position.
                    intent.putExtra("selected_country_position", this.activity.selectedCountryPosition);
                    intent.putExtra("is_first_entry", false);
                    intent.putExtra("is_from_home", false);
                    this.activity.startActivity(intent);
                    break;
                } else {
                    intent = new Intent(this.activity, HolidayAddActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", true);
                    intent.putExtra("is_from_home", true);
                    intent.putExtra("is_ad_showed", true);
                    this.activity.startActivity(intent);
                    break;
                }
            case 6:
                if (LitePal.where("entryDate = ?", String.valueOf(this.activity.selectedDate)).count(com.belrevia.calendar.database.Events.class) > 0) {
                    intent = new Intent(this.activity, EventDetailsActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", false);
                    this.activity.startActivity(intent);
                    break;
                } else {
                    // The event add path opens a type selection screen rather than an add screen,
                    // and it sends no is_from_home extra.
                    intent = new Intent(this.activity, EventTypeSelectActivity.class);
                    intent.putExtra("entry_date", this.activity.selectedDate);
                    intent.putExtra("is_first_entry", true);
                    intent.putExtra("is_ad_showed", true);
                    this.activity.startActivity(intent);
                    break;
                }
        }
    }

    public void onPurchaseDialogClosed() {
    }

    /**
     * Records the tapped day on the activity, optionally toasts its week number, and builds a top
     * snackbar showing the day's first event and first holiday. The snackbar is shown only if at
     * least one of the two exists.
     */
    @Override
    public void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay calendarDay, boolean selected) {
        // The resulting millisecond value becomes selectedDate. Both the menu queries in onClicked
        // and the lookups below key on it.
        long dateMillis = DateUtils.toMillis(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
        this.activity.selectedDate = dateMillis;
        this.activity.dayViewYear = calendarDay.getYear();
        this.activity.dayViewMonth = calendarDay.getMonth();
        // dayViewWeek receives the day of the month, not a week number.
        this.activity.dayViewWeek = calendarDay.getDay();
        // The setting defaults to true, so the week toast appears unless it was explicitly turned
        // off. The number is WEEK_OF_YEAR from the day's Calendar.
        if (this.activity.settingPrefs.getBoolean("should_display_week", true)) {
            try {
                ToastUtils.show(0, this.activity, this.activity.getResources().getString(StringResources.week_text) + " : " + calendarDay.getCalendar().get(Calendar.WEEK_OF_YEAR));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // The snackbar has empty text, and its layout params are cast to FrameLayout params to
            // pin it to the top. If that cast fails, the outer catch skips the whole snackbar.
            Snackbar snackbar = Snackbar.make(this.activity.toolbar, "", Snackbar.LENGTH_LONG);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
            layoutParams.gravity = Gravity.TOP;
            snackbarLayout.setLayoutParams(layoutParams);
            // The day card is inflated without a parent, and its views are stored in activity
            // fields so the code below can fill them.
            View dayView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(LayoutIds.dialog_day_event_holiday, null);
            this.activity.boldTextTwo = dayView.findViewById(ResourceIds.tv_dialog_title);
            this.activity.headerImage = dayView.findViewById(ResourceIds.iv_event_type);
            this.activity.headerSubtitle = dayView.findViewById(ResourceIds.tv_event_name);
            this.activity.boldTextOne = dayView.findViewById(ResourceIds.tv_holiday_name);
            this.activity.regularTextOne = dayView.findViewById(ResourceIds.tv_event_time_details);
            this.activity.regularTextTwo = dayView.findViewById(ResourceIds.tv_more_event_count);
            this.activity.regularTextThree = dayView.findViewById(ResourceIds.tv_more_holiday_count);
            this.activity.navLayoutOne = dayView.findViewById(ResourceIds.ll_event);
            this.activity.navLayoutTwo = dayView.findViewById(ResourceIds.ll_holiday);
            this.activity.boldTextTwo.setText(DateUtils.formatDate(this.activity.selectedDate));
            // Starts from events whose entryDate is exactly this day. Recurring events from other
            // years are appended next.
            this.activity.pendingList = LitePal.where("entryDate = ?", String.valueOf(this.activity.selectedDate)).find(com.belrevia.calendar.database.Events.class);
            // Anniversaries and birthdays also show up on the same day in later years
            if (LitePal.where("eventType = ? or eventType = ?", "4", "2").count(com.belrevia.calendar.database.Events.class) >= 0) {
                List<Events> recurringEvents = LitePal.where("eventType = ? or eventType = ?", "4", "2").find(com.belrevia.calendar.database.Events.class);
                for (int i = 0; i < recurringEvents.size(); i++) {
                    // Example: a birthday (type 4) saved on day 5 of month 3 in an earlier year is
                    // appended when day 5 is selected while month 3 of a different year is
                    // displayed. Events from the displayed year are skipped here and left to the
                    // exact-date query.
                    if (DateUtils.getDayOfMonth(Long.valueOf(recurringEvents.get(i).getEntryDate())) == DateUtils.getDayOfMonth(Long.valueOf(this.activity.selectedDate))) {
                        int eventYear = DateUtils.getYear(recurringEvents.get(i).getEntryDate());
                        int eventMonth = DateUtils.getMonth(recurringEvents.get(i).getEntryDate());
                        if (eventYear != this.activity.selectedYear && this.activity.selectedMonth == eventMonth) {
                            if (this.activity.pendingList == null) {
                                this.activity.pendingList = new ArrayList();
                            }
                            this.activity.pendingList.add(recurringEvents.get(i));
                        }
                    }
                }
            }
            List<Events> list = this.activity.pendingList;
            // With no events, the event row is hidden, and the holiday check below alone decides
            // whether the snackbar shows.
            if (list == null || list.size() <= 0) {
                this.activity.navLayoutOne.setVisibility(View.GONE);
            } else {
                this.activity.headerSubtitle.setText(this.activity.pendingList.get(0).getTitle());
                // The event type is stored as a string. A non-numeric value throws here, and the
                // outer catch then skips the snackbar. Type 0 and unknown numbers both use the
                // default icon.
                switch (Integer.parseInt(this.activity.pendingList.get(0).getEventType())) {
                    case 0:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_default);
                        break;
                    case 1:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_award);
                        break;
                    case 2:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_anniversary);
                        break;
                    case 3:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_appointment);
                        break;
                    case 4:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_birthday);
                        break;
                    case 5:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_festival);
                        break;
                    case 6:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_graduation);
                        break;
                    case 7:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_engagement);
                        break;
                    case 8:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_meeting);
                        break;
                    case 9:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_new_job);
                        break;
                    case 10:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_presentation);
                        break;
                    case 11:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_pet);
                        break;
                    case 12:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_travel);
                        break;
                    case 13:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_church);
                        break;
                    case 14:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_concert);
                        break;
                    case 15:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_game);
                        break;
                    case 16:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_movie);
                        break;
                    case 17:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_tour);
                        break;
                    case 18:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_restaurant);
                        break;
                    case 19:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_shopping);
                        break;
                    default:
                        this.activity.headerImage.setImageResource(DrawableIds.ic_event_default);
                        break;
                }
                // The details text is built as an optional contact line, an optional location
                // line, then the start time. If any step throws, appending stops there, and the
                // text built so far is still shown.
                StringBuilder details = new StringBuilder();
                try {
                    if (!(this.activity.pendingList.get(0).getPrimaryContact() == null || this.activity.pendingList.get(0).getPrimaryContact().equalsIgnoreCase(""))) {
                        details.append(" - " + this.activity.pendingList.get(0).getPrimaryContact() + "\n");
                    }
                    if (!(this.activity.pendingList.get(0).getLocation() == null || this.activity.pendingList.get(0).getLocation().equalsIgnoreCase(""))) {
                        details.append(this.activity.getResources().getString(StringResources.at_text));
                        details.append(" " + this.activity.pendingList.get(0).getLocation() + "\n");
                    }
                    details.append(this.activity.getResources().getString(StringResources.event_time_text) + " : ");
                    details.append(DateUtils.formatTime(Long.valueOf(this.activity.pendingList.get(0).getStartTime())));
                } catch (Exception e) {
                    details.append("");
                }
                this.activity.regularTextOne.setText(details.toString());
                // Example: three events on the day show the first one plus "2 more". With one
                // event, the label keeps the visibility set by its layout.
                if (this.activity.pendingList.size() > 1) {
                    this.activity.regularTextTwo.setVisibility(View.VISIBLE);
                    this.activity.regularTextTwo.setText((this.activity.pendingList.size() - 1) + " " + this.activity.getResources().getString(StringResources.more_text));
                }
            }
            try {
                // holidayTimestamps and allHolidayEntries are read as parallel lists: the name at
                // index i belongs to the timestamp at index i. A shorter entry list throws and
                // skips the snackbar via the inner catch.
                ArrayList holidayTimestamps = this.activity.holidayTimestamps;
                if (holidayTimestamps == null || holidayTimestamps.indexOf(Long.valueOf(this.activity.selectedDate)) == -1) {
                    this.activity.navLayoutTwo.setVisibility(View.GONE);
                } else {
                    List holidayNames = new ArrayList();
                    for (int i = 0; i < this.activity.holidayTimestamps.size(); i++) {
                        if (((Long) this.activity.holidayTimestamps.get(i)).longValue() == this.activity.selectedDate) {
                            holidayNames.add(((HolidayEntry) this.activity.allHolidayEntries.get(i)).name);
                        }
                    }
                    if (holidayNames.size() > 0) {
                        this.activity.boldTextOne.setText((CharSequence) holidayNames.get(0));
                    }
                    // Several holidays on one day show the first name plus a count of the rest,
                    // for example 2 holidays give "1 more".
                    if (holidayNames.size() > 1) {
                        this.activity.boldTextOne.setText((CharSequence) holidayNames.get(0));
                        this.activity.regularTextThree.setVisibility(View.VISIBLE);
                        this.activity.regularTextThree.setText((holidayNames.size() - 1) + " " + this.activity.getResources().getString(StringResources.more_text));
                    }
                }
                // Nothing to show when the day has neither events nor holidays
                List<Events> list2 = this.activity.pendingList;
                if (!(list2 != null && list2.size() > 0)) {
                    ArrayList holidayTimestamps2 = this.activity.holidayTimestamps;
                    if (holidayTimestamps2 == null || holidayTimestamps2.indexOf(Long.valueOf(this.activity.selectedDate)) == -1) {
                        return;
                    }
                }
                // The card is inserted at index 0, ahead of the snackbar's own empty text view.
                snackbarLayout.addView(dayView, 0);
                snackbar.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMonthChanged(MaterialCalendarView materialCalendarView, CalendarDay calendarDay) {
        this.activity.selectedYear = calendarDay.getYear();
        this.activity.dayViewYear = calendarDay.getYear();
        this.activity.dayViewMonth = calendarDay.getMonth();
        this.activity.dayViewWeek = calendarDay.getDay();
        this.activity.yearText.setText("" + this.activity.selectedYear);
        this.activity.updateMonth(calendarDay.getMonth());
    }
}
