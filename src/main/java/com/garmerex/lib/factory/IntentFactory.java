/*
 * Extends the StormUI intent factory to send certain pages, URIs and descriptors to this app's own
 * activities and fragments. Apart from getIntentForPage, each method first asks the superclass and
 * then picks a custom class. When both exist, activity intents are rebuilt for the custom class
 * with merged extras, while fragment intents just get their fragment swapped. When only the custom
 * class exists a fresh intent is built; otherwise the superclass result, possibly null, is
 * returned.
 */
package com.garmerex.lib.factory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garmerex.gdpc.ContentActivity;
import com.garmerex.gdpc.EmergencyCountryListActivity;
import com.garmerex.gdpc.QuizContentActivity;
import com.garmerex.gdpc.SettingsActivity;
import com.garmerex.gdpc.fragment.CustomStormFragment;
import com.garmerex.gdpc.fragment.CustomStormQuizLoseFragment;
import com.garmerex.gdpc.fragment.CustomStormQuizWinFragment;
import com.garmerex.gdpc.fragment.SettingsFragment;
import com.garmerex.storm.UiSettings;
import com.garmerex.storm.ui.data.FragmentIntent;
import com.garmerex.storm.ui.fragment.StormFragment;
import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.descriptor.PageDescriptor;
import com.garmerex.storm.ui.model.page.GridPage;
import com.garmerex.storm.ui.model.page.ListPage;
import com.garmerex.storm.ui.model.page.Page;
import com.garmerex.storm.ui.model.page.PageCollection;
import com.garmerex.storm.ui.quiz.model.page.QuizPage;

/**
 * Helper class to create Intent's targetting the various activities offered by StormUI
 */
public class IntentFactory extends com.garmerex.storm.ui.lib.factory.IntentFactory
{
	@Override
	@Nullable
	public Intent getIntentForPage(@NonNull Context context, @NonNull Page pageData)
	{
		Intent ret = null;
		Bundle extras = new Bundle();
		extras.putSerializable("stormui.page", pageData);

		// List and grid pages open in ContentActivity and quiz pages in QuizContentActivity, each
		// with the page serialized under "stormui.page"; other types go to the superclass without
		// these extras.
		if (pageData instanceof ListPage || pageData instanceof GridPage)
		{
			ret = new Intent(context, ContentActivity.class);
			ret.putExtras(extras);
		}
		else if (pageData instanceof QuizPage)
		{
			ret = new Intent(context, QuizContentActivity.class);
			ret.putExtras(extras);
		}
		else
		{
			ret = super.getIntentForPage(context, pageData);
		}

		return ret;
	}

	@Nullable
	@Override
	public Intent getIntentForPageUri(@NonNull Context context, @NonNull Uri pageUri)
	{
		Intent ret = super.getIntentForPageUri(context, pageUri);

		Class customClass = null;
		Bundle extras = new Bundle();

		// The whole URI string is compared ignoring case, so an upper-case form of the same URI
		// also matches.
		if ("app://native/pages/language_switch".equalsIgnoreCase(pageUri.toString()))
		{
			customClass = SettingsActivity.class;
			extras.putBoolean("switching_language", true);
		}
		else if ("app://native/pages/emergencies_abroad".equalsIgnoreCase(pageUri.toString()))
		{
			customClass = EmergencyCountryListActivity.class;
		}

		// We must merge with an intent
		if (ret != null)
		{
			if (customClass != null)
			{
				// Needs the superclass intent to carry extras, since getExtras returns null
				// otherwise; the new intent keeps only these merged extras, not the superclass
				// intent's target.
				Bundle retExtras = ret.getExtras();
				retExtras.putAll(extras);

				ret = new Intent(context, customClass);
				ret.putExtras(retExtras);
			}
		}
		else
		{
			// Just use our intent
			if (customClass != null)
			{
				// Only a freshly built intent gets the URI added here.
				extras.putSerializable("stormui.uri", pageUri.toString());

				ret = new Intent(context, customClass);
				ret.putExtras(extras);
			}
		}

		return ret;
	}

	@Override
	@Nullable
	public Intent getIntentForPageDescriptor(@NonNull Context context, @NonNull PageDescriptor pageDescriptor)
	{
		// The model class comes from the view factory by descriptor type and may be null for
		// unknown types.
		Class<? extends Model> modelClass = UiSettings
				.getInstance()
				.getViewFactory()
				.getModelForView(pageDescriptor.getType());
		Bundle extras = new Bundle();
		extras.putString("stormui.uri", pageDescriptor.getSrc());

		Intent ret = super.getIntentForPageDescriptor(context, pageDescriptor);

		Class customClass = null;

		// The quizpage check runs before the model check, so quiz pages reach QuizContentActivity
		// even when their model is a Page.
		if (pageDescriptor.getType().equalsIgnoreCase("quizpage"))
		{
			customClass = QuizContentActivity.class;
		}
		else if (modelClass != null && (Page.class.isAssignableFrom(modelClass) || PageCollection.class.isAssignableFrom(modelClass)))
		{
			customClass = ContentActivity.class;
		}

		// We must merge with an intent
		if (ret != null)
		{
			if (customClass != null)
			{
				Bundle retExtras = ret.getExtras();
				// putAll overwrites any "stormui.uri" in the superclass extras with the
				// descriptor's src.
				retExtras.putAll(extras);

				ret = new Intent(context, customClass);
				ret.putExtras(retExtras);
			}
		}
		else
		{
			// Just use our intent (or leave it null)
			if (customClass != null)
			{
				ret = new Intent(context, customClass);
				ret.putExtras(extras);
			}
		}

		return ret;
	}

	@Override
	@Nullable
	public FragmentIntent getFragmentIntentForPageUri(@NonNull Uri pageUri)
	{
		FragmentIntent ret = super.getFragmentIntentForPageUri(pageUri);

		Class customClass = null;
		Bundle extras = new Bundle();

		// Uri.equals compares the full string form, so only these exact URIs pick the custom quiz
		// result fragments.
		if (pageUri.equals(Uri.parse("storm://pages/quiz_lose")))
		{
			customClass = CustomStormQuizLoseFragment.class;
		}
		else if (pageUri.equals(Uri.parse("storm://pages/quiz_win")))
		{
			customClass = CustomStormQuizWinFragment.class;
		}

		if (ret != null)
		{
			if (customClass != null)
			{
				ret.setFragment(customClass);
			}
			// Relies on non-null arguments; extras is empty in this method, so this adds nothing.
			ret.getArguments().putAll(extras);
		}
		else if (customClass != null)
		{
			ret = new FragmentIntent(customClass, null, extras);
		}

		return ret;
	}

	@Nullable
	@Override
	public FragmentIntent getFragmentIntentForPageDescriptor(@NonNull PageDescriptor pageDescriptor)
	{
		FragmentIntent ret = super.getFragmentIntentForPageDescriptor(pageDescriptor);

		Class customClass = null;
		Bundle extras = new Bundle();

		// The language switch check wins over the StormFragment check, and that second case needs
		// a superclass result, so an unknown descriptor stays null.
		if ("app://native/pages/language_switch".equalsIgnoreCase(pageDescriptor.getSrc()))
		{
			customClass = SettingsFragment.class;
			extras.putBoolean("switching_language", true);
		}
		else if (ret != null && StormFragment.class.isAssignableFrom(ret.getFragment()))
		{
			customClass = CustomStormFragment.class;
		}

		if (ret != null)
		{
			if (customClass != null)
			{
				ret.setFragment(customClass);
			}
			// Adds switching_language=true only for the language switch.
			ret.getArguments().putAll(extras);
		}
		else if (customClass != null)
		{
			ret = new FragmentIntent(customClass, null, extras);
		}

		return ret;
	}
}
