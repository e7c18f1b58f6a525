package app.cache.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

public class PipelineTest {
    @Test
    public void collectDeliversWhatTheBlockEmitsOnEachRun() throws Exception {
        Pipeline<String> pipeline = new Pipeline<>((e, c) -> {
            e.emit("a", c);
            return e.emit("b", c);
        });
        List<String> got = new ArrayList<>();
        Emitter<String> sink = (value, c) -> {
            got.add(value);
            return Unit.INSTANCE;
        };
        for (int i = 0; i < 2; i++) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> pipeline.collect(sink, c));
        }
        assertEquals(Arrays.asList("a", "b", "a", "b"), got);
    }
}
