/*
 * Keeps one lazily created registry of open activities in push order, so callers can reach the
 * newest activity or close activities by position, by reference or all at once. push and pushAt
 * create the backing Stack on first use. Every other method does nothing while that Stack is still
 * null. finishActivity and finishAll also clear a BaseActivity's views before finishing it.
 */
package com.pelmevo.gamesdk.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

	private static ActivityStack instance;

	public static ActivityStack getInstance() {
		if (null == instance) {
			instance = new ActivityStack();
		}

		return instance;
	}

	private Stack<Activity> activities;

	private ActivityStack() {
		super();
	}

	public void finishAt(int position) {
		if (null != activities && activities.size() > 0) {
			// position must be a valid index, or Stack.get throws ArrayIndexOutOfBoundsException.
			Activity activity = activities.get(position);
			if (null != activity) {
				activity.finish();
				activities.remove(activity);
			}
		}
	}

	public void push(Activity activity) {
		if (null == activities) {
			activities = new Stack<>();
		}

		activities.add(activity);
	}

	public void pushAt(Activity activity, int position) {
		if (null == activities) {
			activities = new Stack<>();
		}

		activities.add(position, activity);
	}

	public Activity peek() {
		return null != activities && activities.size() >= 1 ? activities.lastElement() : null;
	}

	/** The activity pushed last, or null when none is registered. */
	public Activity getTopActivity() {
		return peek();
	}

	/** Forgets the activity without finishing it. */
	public void remove(Activity activity) {
		if (null != activities) {
			activities.remove(activity);
		}
	}

	public void finishActivity(Activity activity) {
		if (null != activities && activities.size() > 0 && null != activity) {
			if(activity instanceof BaseActivity)
			{
				((BaseActivity) activity).clearViews();
			}
			activity.finish();
			activities.remove(activity);
		}
	}

	public void finishAll() {
		if (null != activities) {
			// Each pass finishes and removes the top activity, newest first, so the loop ends when
			// the stack is empty.
			while (activities.size() > 0) {
				Activity activity = peek();
				if (null == activity) {
					return;
				}
				finishActivity(activity);

			}
		}
	}
}
