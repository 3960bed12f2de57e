/** Year/month picker dialog with a reset button; results go to an OnDateSelectListener. */
package com.pelmevo.gamesdk.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Reports a picked date through the platform's OnDateSetListener, and the extra neutral button
 * reports a reset.
 */
public class DateSelectDialog extends DatePickerDialog {

    public DateSelectDialog(Context context, int theme, final OnDateSelectListener listener,
                            int year, int month, int day) {
        super(context, theme, listener, year, month, day);
        // The label means "Reset". The button only notifies the listener; the picker's date is
        // left as it was.
        setButton(DialogInterface.BUTTON_NEUTRAL, "重置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onReset();
            }
        });
        hideDayField();
    }

    private void hideDayField() {
        // Looks up the platform's own "day" field by name. If the id or the view is missing, the
        // day field stays visible, and the day argument still reaches onDateSet.
        int dayId = getContext().getResources().getIdentifier("day", "id", "android");
        if (dayId == 0) return;
        View day = getDatePicker().findViewById(dayId);
        if (day != null) day.setVisibility(View.GONE);
    }
}
