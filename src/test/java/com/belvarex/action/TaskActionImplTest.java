package com.belvarex.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.belvarex.app.vo.TaskVo;
import com.belvarex.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskActionImplTest {
    BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pagingReturnsTheNextPageNotTheCachedFirst() throws Exception {
        TaskActionImpl tasks = new TaskActionImpl(RuntimeEnvironment.getApplication());
        Answer<List<TaskVo>> first = new Answer<>();
        tasks.getAvailableTasks(0, 2, first);
        first.await();
        Answer<List<TaskVo>> next = new Answer<>();
        tasks.getAvailableTasks(1, 2, next);

        List<TaskVo> page = next.await().data;
        assertEquals(2, first.data.size());
        assertNotEquals(first.data.get(0).getId(), page.get(0).getId());
    }
}
