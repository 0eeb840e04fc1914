package androidx.databinding;

/** The root mapper DataBindingUtil looks up by name: the mappers of each code base. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * One mapper per code base; a layout binds only if one of these mappers knows it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.viterbi.common.DataBinderMapperImpl());
        addMapper(new com.sollano.newmovies160.DataBinderMapperImpl());
        addMapper(new com.fensavo.editnewmovies160.DataBinderMapperImpl());
        addMapper(new com.example.videoeditmovies160.DataBinderMapperImpl());
    }
}
