package androidx.databinding;

/**
 * The top-level mapper DataBindingUtil loads, as the data-binding compiler writes it into the app.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Without this registration, DataBindingUtil resolves none of the app's layouts to a binding.
    addMapper(new com.veldevel.net.pdf.DataBinderMapperImpl());
  }
}
