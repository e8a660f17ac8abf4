/*
 * Model for the default contract, adding nothing to its base model.
 */
package com.telnovel.framework.commdefault

import com.telnovel.framework.base.BaseModel

class DefaultDataSource : BaseModel(), DefaultContract.Model
