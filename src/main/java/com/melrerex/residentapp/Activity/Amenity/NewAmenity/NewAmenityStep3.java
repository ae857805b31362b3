package com.melrerex.residentapp.Activity.Amenity.NewAmenity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Amenity.Base.BaseNewAmenity;
import com.melrerex.residentapp.Data.Model.Amenity.NewAmenityRequest;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import amenity.AmenityApiClient;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import com.google.gson.Gson;

import util.DateFormatter;

public class NewAmenityStep3 extends BaseNewAmenity
{
    /**
     * Constants to handle parameters for the step screen.
     */
    public static final String AMENITY_REQUEST_KEY = "NewAmenityStep3.AMENITY_REQUEST_KEY";

    /**
     * View Variables.
     */
    private MaterialCalendarView calendarView;

    /**
     *  Data Variables
     */
    private Map<String, Boolean> availableDates = new ArrayMap<>();
    private AmenityApiClient loader = new AmenityApiClient();
    private NewAmenityRequest request;
    /**
     * Static, so the flag is shared across all instances of this screen. It marks whether an
     * availability request is outstanding.
     */
    private static boolean loading;
    /** The month and year last asked for; a reply for another month comes too late and is dropped. */
    private String requestedMonth;


    /**
     * Description: set the initial month and location of the calendar.
     */
    private void setInitialDate()
    {
        Date date = new Date();
        this.loadDatesForMonth(date);
    }

    /**
     * Callback for the next button that will go to the next step.
     *
     * @param view The button view.
     */
    private void onNextClicked(View view)
    {
        if (this.calendarView != null && this.calendarView.getSelectedDate() != null && this.request != null)
        {
            Date selectedDate = this.calendarView.getSelectedDate().getDate();
            this.request.setDate(selectedDate);

            Intent intent = new Intent(this, NewAmenityStep4.class);
            intent.putExtra(NewAmenityStep4.AMENITY_REQUEST_KEY, request);
            startActivity(intent);
        }
        else
        {
            showMessageDialog(getString(R.string.Error), getString(R.string.new_amenity_step3_select_date_error), null);
        }
    }

    /**
     * Handles the data after it is loaded from the web service.
     *
     * @param dates The availability of each day, keyed by date (yyyy-MM-dd).
     */
    private void onDatesLoaded(Map dates)
    {
        hideLoadingDialog();
        loading = false;
        this.availableDates = dates;

        if (this.calendarView != null)
        {
            this.decorateCalendar();
        }
        else
        {
            setupCalendar();
        }
    }

    /**
     * Handle error to not get the data from the web service.
     *
     * @param e The error exception.
     */
    private void onDatesError(Exception e)
    {
        hideLoadingDialog();
        loading = false;
        showErrorDialog(getString(R.string.Error), e, null);
    }

    /**
     * Description: Set the calendar initial configuration and its events.
     */
    public void setupCalendar()
    {
        // The minimum date is today, so past days cannot be picked. Calendar.MONTH is zero-based,
        // and that is the form CalendarDay.from receives here.
        this.calendarView = findViewById(R.id.calendarView);

        Calendar calendar = Calendar.getInstance();
        this.calendarView.state()
                .edit()
                .setMinimumDate(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))
                .commit();

        this.calendarView.setOnMonthChangedListener(new OnMonthChangedListener()
        {
            /**
             * Event when calendar change month.
             *
             * @param widget The calendar view
             * @param date The changed date
             */
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date)
            {
                loadDatesForMonth(date.getDate());
            }
        });

        decorateCalendar();
    }


    public void setupViews()
    {
        setEmailText(getString(R.string.new_amenity_step3_title));
        setSubTitleText( getString(R.string.new_amenity_step3_subtitle));
        View btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this::onNextClicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_new_amenity_step3);
        this.request = (NewAmenityRequest) getIntent().getParcelableExtra(AMENITY_REQUEST_KEY);

        Log.d("new_amenity_step3", new Gson().toJson(this.request));

        this.setupViews();

        View btnNext = findViewById(R.id.btnNext);
        // Posted so the first load runs after the view is attached. This gives the loading dialog
        // a window to show in.
        btnNext.post(this::setInitialDate);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Description: Decorate the calendar disabling days.
     */
    public void decorateCalendar()
    {

        // Old decorators are dropped first so that each month load replaces the disabled-day rules
        // instead of stacking them.
        calendarView.removeDecorators();
        calendarView.invalidateDecorators();
        calendarView.addDecorator(  new DayViewDecorator()
        {

            /**
             * Description: Days that are not available get decorated, so they cannot be selected.
             *
             * @param self The calendar day
             * @return true when the day is not available
             */
            @Override
            public boolean shouldDecorate(CalendarDay self)
            {
                // Days are disabled by default. Only a day whose yyyy-MM-dd key maps to true stays
                // selectable, so missing or false days are disabled.
                boolean decorate = true;
                Date date = self.getDate();
                String day = DateFormatter.format(date, "yyyy-MM-dd");
                Boolean available = availableDates.get(day);
                if (available != null && available)
                {
                    decorate = false;
                }

                return decorate;
            }

            @Override
            public void decorate(DayViewFacade view)
            {
                view.setDaysDisabled(true);
            }
        });
    }

    /**
     * Description: Load all the dates and times availables on the provided date.
     * This is used by the data controller class that is on the other side the loader variable.
     *
     * @param currentDate The date where you would like to load the available times.
     */
    public void loadDatesForMonth(Date currentDate)
    {
        // A new month request replaces the one in flight: the old dialog is hidden before a new
        // one is shown. The earlier response is not cancelled; if it still arrives it is dropped.
        if (loading) {
            hideLoadingDialog();
            loading = false;
        }

        showLoadingDialog();
        loading = true;

        Building building = Building.get();
        // The month and year are sent as strings, for example "03" and "2024" for a date in March
        // 2024.
        String month = (String) DateFormat.format("MM", currentDate);
        String year = (String) DateFormat.format("yyyy", currentDate);
        String requested = month + year;
        requestedMonth = requested;
        this.loader.fetchAmenityAvailability(
                this,
                building.getId(),
                request.getCalendarId(),
                month,
                year,
                dates -> {
                    if (requested.equals(requestedMonth)) {
                        onDatesLoaded(dates);
                    }
                },
                this::onDatesError
        );
    }


}
