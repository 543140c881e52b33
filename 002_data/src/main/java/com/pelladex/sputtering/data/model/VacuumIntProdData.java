package com.pelladex.sputtering.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What the vacuum plant shows now: the recipe being processed (first line of its sequence file)
 * and today's alarms in file order.
 */
public class VacuumIntProdData {

	private String recipe;

	private final List<VacuumIntAllarmiData> allarmi = new ArrayList<>();

	public String getRecipe() {
		return recipe;
	}

	public void setRecipe(String recipe) {
		this.recipe = recipe;
	}

	public List<VacuumIntAllarmiData> getAllarmi() {
		return allarmi;
	}

}
