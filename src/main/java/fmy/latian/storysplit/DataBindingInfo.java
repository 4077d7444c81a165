/*
 * Empty marker class carrying the data binding build-info annotation.
 */
package fmy.latian.storysplit;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {

    public DataBindingInfo() {
    }
}
