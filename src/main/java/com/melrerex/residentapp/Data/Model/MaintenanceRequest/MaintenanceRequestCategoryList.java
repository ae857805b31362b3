/*
 * Wraps a growable list of maintenance categories with bounds-checked access and in-place sorting
 * by the categories' own ordering.
 */
package com.melrerex.residentapp.Data.Model.MaintenanceRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaintenanceRequestCategoryList {
  private List<MaintenanceRequestCategory> categoryList = new ArrayList<>();

  public void addCategory(MaintenanceRequestCategory category) {
    categoryList.add(category);
  }

  public int count() {
    return categoryList.size();
  }

  /**
   * Returns null instead of throwing when index is negative or at least count().
   */
  public MaintenanceRequestCategory getItem(int index) {
    if (index >= 0 && index < categoryList.size()) {
      return categoryList.get(index);
    }
    return null;
  }

  public void sortListByName() {
    Collections.sort(categoryList);
  }
}
