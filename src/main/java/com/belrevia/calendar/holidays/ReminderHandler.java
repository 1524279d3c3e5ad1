package com.belrevia.calendar.holidays;

/**
 * Marks a receiver that posts a reminder notification of its own (ComeBackReceiver). It declares
 * no members: nothing calls a receiver through this type.
 */
public interface ReminderHandler {
}
