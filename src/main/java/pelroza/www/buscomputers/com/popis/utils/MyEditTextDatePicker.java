/*
 * Turns an EditText into a date field: a tap opens a DatePickerDialog set to today, and the chosen
 * date is stored in the fields and written back into the field as text.
 */
package pelroza.www.buscomputers.com.popis.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;
import java.util.TimeZone;

public class MyEditTextDatePicker implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    EditText _editText;
    private int _day;
    private int _month;
    private int _birthYear;
    private Activity activity;

    public MyEditTextDatePicker(Activity activity, EditText editText) {
        _editText = editText;
        // Registering itself as the click listener makes taps on the field open the picker, and
        // replaces any click listener set earlier.
        _editText.setOnClickListener(this);
        this.activity=activity;
    }

    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        _birthYear = year;
        _month = monthOfYear;
        _day = dayOfMonth;
        updateDisplay();
    }

    @Override
    public void onClick(View v) {
        Calendar calendar= Calendar.getInstance(TimeZone.getDefault());
        DatePickerDialog dialog = new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    // updates the date in the EditText as dd.MM.yyyy
    private void updateDisplay() {
        // DatePicker months are zero-based, hence the +1; with addZero, day 5 and month index 2
        // become 05.03.
        _editText.setText(new StringBuilder()
                .append(addZero(_day)).append(".")
                .append(addZero((_month + 1))).append(".").append(_birthYear));
    }

    public String addZero(int value) {
        String rezult=String.valueOf(value);
        // Values with one digit get a leading zero, so 7 becomes 07 while 12 stays 12.
        if(rezult.trim().length()==1)
            return  "0"+rezult;
        else
            return rezult;
    }
}
