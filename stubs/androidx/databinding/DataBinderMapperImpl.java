// Stands in for the mapper the data-binding compiler generates beside the app's bindings;
// DataBindingUtil creates it and asks it for every binding.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new fmy.latian.storysplit.DataBinderMapperImpl());
    }
}
