package com.garmerex.lib.factory;

/**
 * The quiz engine's intent factory, handing on to the UI intent factory
 */
public class QuizIntentFactory extends com.garmerex.storm.ui.quiz.lib.factory.QuizIntentFactory
{
	public QuizIntentFactory(com.garmerex.storm.ui.lib.factory.IntentFactory intentFactory)
	{
		super(intentFactory);
	}
}
