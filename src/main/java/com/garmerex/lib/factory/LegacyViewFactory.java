/*
 * Resolves legacy view names to model classes and view-holder factory classes through the
 * LegacyView enum, whose constant names are the lookup keys. Both lookups call valueOf on the name
 * and fall back to the superclass mapping when it throws, which happens for a name with no
 * matching constant and for null.
 */
package com.garmerex.lib.factory;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garmerex.storm.ui.model.Model;
import com.garmerex.storm.ui.model.list.LogoListItem;
import com.garmerex.storm.ui.model.list.VideoListItem;
import com.garmerex.storm.ui.quiz.model.grid.QuizGridItem;
import com.garmerex.storm.ui.quiz.model.list.collection.QuizCollectionItem;
import com.garmerex.storm.ui.quiz.model.page.QuizPage;
import com.garmerex.storm.ui.quiz.model.quiz.AreaQuizItem;
import com.garmerex.storm.ui.quiz.model.quiz.ImageQuizItem;
import com.garmerex.storm.ui.quiz.model.quiz.SliderQuizItem;
import com.garmerex.storm.ui.quiz.model.quiz.TextQuizItem;
import com.garmerex.storm.ui.quiz.view.holder.AreaQuizItemViewHolder;
import com.garmerex.storm.ui.quiz.view.holder.ImageQuizItemViewHolder;
import com.garmerex.storm.ui.quiz.view.holder.SliderQuizItemViewHolder;
import com.garmerex.storm.ui.quiz.view.holder.TextQuizItemViewHolder;
import com.garmerex.storm.ui.quiz.view.holder.grid.QuizGridItemViewHolder;
import com.garmerex.storm.ui.quiz.view.holder.list.QuizCollectionItemViewHolder;
import com.garmerex.storm.ui.view.holder.ViewHolderFactory;
import com.garmerex.storm.ui.view.holder.list.LogoListItemViewHolder;
import com.garmerex.storm.ui.view.holder.list.VideoListItemViewHolder;
import com.garmerex.view.Card;
import com.garmerex.view.CountrySpotlightListItem;
import com.garmerex.view.TimerLinkProperty;
import com.garmerex.view.holder.CardViewHolder;
import com.garmerex.view.holder.CountrySpotlightItemViewHolder;
import com.garmerex.view.holder.QuizBadgeShowcaseItem;
import com.garmerex.view.holder.QuizBadgeShowcaseItemViewHolder;
import com.garmerex.view.holder.QuizProgressItem;
import com.garmerex.view.holder.QuizProgressItemViewHolder;

/**
 * As a subclass it keeps every superclass mapping and overrides only names listed in LegacyView.
 */
public class LegacyViewFactory extends com.garmerex.storm.ui.lib.migration.LegacyViewFactory {

	/**
	 * Constructs a new Factory that maps legacy view names to their model and holder classes.
	 */
	public LegacyViewFactory() {
	}

	@Override
	@Nullable
	public Class<? extends Model> getModelForView(@NonNull String name)
	{
		Class<? extends Model> ret;
		try
		{
			// valueOf is exact and case-sensitive: "QuizGridCell" gives QuizGridItem, while "Card"
			// matches no constant and goes to the superclass.
			ret = LegacyView.valueOf(name).getModelClass();
		}
		catch (Exception e)
		{
			// Unknown or null names reach here, so the superclass decides their model, possibly
			// null.
			ret = super.getModelForView(name);
		}
		return ret;
	}

	/**
	 * Returns the class of the factory that builds view holders for the named view, not a holder
	 * instance.
	 */
	@Nullable
	@Override
	public Class<? extends ViewHolderFactory> getHolderForView(String name)
	{
		Class<? extends ViewHolderFactory> ret;
		try
		{
			// A matched name returns its holder even when that is null, so "QuizPage" and
			// "TimerLink" yield null without asking the superclass.
			ret = LegacyView.valueOf(name).getHolderClass();
		}
		catch (Exception e)
		{
			// Same fallback as for models, so a name absent here but known to the superclass still
			// resolves.
			ret = super.getHolderForView(name);
		}
		return ret;
	}

	/**
	 * The legacy view names and the model and holder classes that replace them.
	 */
	public enum LegacyView
	{
		// Names prepended by an underscore so that they can be matched by valueOf.
		_Card(Card.class, CardViewHolder.Factory.class),

		_CountrySpotlightListItem(CountrySpotlightListItem.class, CountrySpotlightItemViewHolder.Factory.class),
		/**
		 * Several legacy names reuse shared StormUI models: MultiVideoListItemView maps to
		 * VideoListItem and LockedLogoListItemView to LogoListItem.
		 */
		MultiVideoListItemView(VideoListItem.class, VideoListItemViewHolder.Factory.class),
		LockedLogoListItemView(LogoListItem.class, LogoListItemViewHolder.Factory.class),
		TextSelectionQuestion(TextQuizItem.class, TextQuizItemViewHolder.Factory.class),
		QuizGridCell(QuizGridItem.class, QuizGridItemViewHolder.Factory.class),
		QuizCollectionCell(QuizCollectionItem.class, QuizCollectionItemViewHolder.Factory.class),
		ImageSelectionQuestion(ImageQuizItem.class, ImageQuizItemViewHolder.Factory.class),
		ImageSliderSelectionQuestion(SliderQuizItem.class, SliderQuizItemViewHolder.Factory.class),
		AreaSelectionQuestion(AreaQuizItem.class, AreaQuizItemViewHolder.Factory.class),
		QuizBadgeShowcase(QuizBadgeShowcaseItem.class, QuizBadgeShowcaseItemViewHolder.Factory.class),

		QuizProgressListItemView(QuizProgressItem.class, QuizProgressItemViewHolder.Factory.class),

		/**
		 * These two entries supply only a model; their holder is null.
		 */
		QuizPage(QuizPage.class, null),
		TimerLink(TimerLinkProperty.class, null),

		;

		/**
		 * The different model for the view.
		 */
		private Class<? extends Model> model;

		/**
		 * The different holder for the view.
		 */
		private Class<? extends ViewHolderFactory> holder;

		/**
		 * The model is required and the holder optional; both stay fixed for each constant.
		 */
		LegacyView(@NonNull Class<? extends Model> model, @Nullable Class<? extends ViewHolderFactory> holder) {
			this.model = model;
			this.holder = holder;
		}

		/**
		 * If this view name matches a holder class it will return this class.
		 */
		public Class<? extends ViewHolderFactory> getHolderClass()
		{
			return this.holder;
		}

		/**
		 * If this view name matches a model class it will return this class.
		 */
		public Class<? extends Model> getModelClass()
		{
			return this.model;
		}
	}

}
