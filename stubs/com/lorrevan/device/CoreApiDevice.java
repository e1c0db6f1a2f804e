/*
 * Device stand-in for the vendor device's system services (the device is not here). start()
 * registers, under the names the SDK looks up, Binder objects of the SDK's own Stubs that keep
 * their state in memory, and the device's NTP feature client. The shell service runs its
 * commands for real through ShellCmdExecer.
 */
package com.lorrevan.device;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.lorrevan.core.os.app.settings.DataUsageEntry;
import com.lorrevan.core.os.base.IResultCallback;
import com.lorrevan.core.os.base.callback.RemoteResultCallbackList;
import com.lorrevan.core.os.base.feature.IDataBaseFeature;
import com.lorrevan.core.os.base.request.IRequestService;
import com.lorrevan.core.os.framework.feature.IDataFeatureFactory;
import com.lorrevan.core.os.framework.feature.clock.NtpFeature;
import com.lorrevan.core.os.framework.feature.clock.NtpInterface;
import com.lorrevan.core.os.utils.IDataUtils;
import com.lorrevan.core.os.utils.ShellCmdExecer;
import com.lorrevan.coreapi.sdk.api.CoreApiCommon;
import com.lorrevan.coreapi.sdk.api.CoreApiRecovery;
import com.lorrevan.coreapi.sdk.api.CoreApiSim;
import com.lorrevan.coreapi.sdk.api.RemoteShellCmdHelper;
import com.lorrevan.coreapi.service.ICoreApiCommonService;
import com.lorrevan.coreapi.service.ICoreApiRecoveryService;
import com.lorrevan.coreapi.service.ICoreApiRecoveryService2;
import com.lorrevan.coreapi.service.ICoreApiSimService;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CoreApiDevice {
    public String serial;
    public final int romVersion;
    public boolean featureEnable = true;
    public boolean factoryResetFeatureEnable = true;
    public int factoryResetCount = 0;
    /** The last update task, as getStatus reports it; null before any update. */
    public Bundle updateTask;
    public final Map<Integer, DataUsageEntry> dataUsage = new ConcurrentHashMap<>();
    public final NtpClient ntp = new NtpClient();
    /** The services by the names they are registered under. */
    public final Map<String, IInterface> services = new LinkedHashMap<>();

    private final RemoteResultCallbackList mRecoveryCallbacks = new RemoteResultCallbackList();
    private final Map<Integer, ShellCmdExecer> mShellCmds = new ConcurrentHashMap<>();
    private final AtomicInteger mNextRequestId = new AtomicInteger(1);

    private CoreApiDevice(String serial, int romVersion) {
        this.serial = serial;
        this.romVersion = romVersion;
    }

    /**
     * Registers a device with this serial and ROM version.
     */
    public static CoreApiDevice start(String serial, int romVersion) {
        CoreApiDevice device = new CoreApiDevice(serial, romVersion);
        device.services.put(CoreApiRecovery.SERVICE_NAME, device.recovery);
        device.services.put(CoreApiRecovery.SERVICE_NAME + 2, device.recovery2);
        device.services.put(RemoteShellCmdHelper.SERVICE_NAME, device.shellCmd);
        device.services.put(CoreApiCommon.SERVICE_NAME, device.common);
        device.services.put(CoreApiSim.SERVICE_NAME, device.sim);
        for (Map.Entry<String, IInterface> service : device.services.entrySet()) {
            ServiceManager.addService(service.getKey(), service.getValue().asBinder());
        }
        IDataFeatureFactory.addFeatureClient(device.ntp);
        return device;
    }

    /** The NTP feature client: the servers and interval the device is configured with. */
    public static class NtpClient extends IDataBaseFeature implements NtpInterface {
        public List<String> servers = new ArrayList<>();
        public long interval = 24 * 60 * 60 * 1000L;

        NtpClient() {
            super(NtpFeature.FEATURE_NAME);
        }

        @Override
        public List<String> getNtpServers() {
            return servers;
        }

        @Override
        public long getNtpInterval() {
            return interval;
        }
    }

    private final ICoreApiRecoveryService.Stub recovery = new ICoreApiRecoveryService.Stub() {
        @Override
        public boolean isFeatureEnable() {
            return featureEnable;
        }

        @Override
        public void setFeatureEnable(boolean enable) {
            featureEnable = enable;
        }

        @Override
        public String getRomUid() {
            return serial + "-" + romVersion;
        }

        @Override
        public int getRomVersion() {
            return romVersion;
        }

        @Override
        public String getRomVersionCode() {
            return String.valueOf(romVersion);
        }

        @Override
        public boolean isAbDevice() {
            return false;
        }

        @Override
        public Bundle getStatus() {
            return updateTask;
        }

        /**
         * Takes the update as a task, copies nothing and reports it finished at once to the
         * update's own callback and to the added ones.
         */
        @Override
        public void update(Bundle params) throws RemoteException {
            ArrayList<String> paths = params.getStringArrayList("path_list");
            Bundle task = new Bundle();
            task.putLong("create_time", params.getLong("create_time"));
            task.putString("origin_path_list", IDataUtils.ListToString(paths));
            task.putString("target_rom_list", IDataUtils.ListToString(params.getStringArrayList("target_rom_list")));
            task.putInt("flags", params.getInt("flags"));
            task.putInt("status", CoreApiRecovery.RecoveryStatus.STATUS_FINISHED);
            updateTask = task;
            IResultCallback callback = IResultCallback.Stub.asInterface(params.getBinder("callback"));
            Bundle start = new Bundle();
            start.putString("step", "start");
            Bundle result = new Bundle();
            result.putBoolean("success", true);
            if (callback != null) {
                callback.onProcess(start);
                callback.onResult(result);
            }
            mRecoveryCallbacks.notifyProcess(start);
            mRecoveryCallbacks.notifyResult(result);
        }

        @Override
        public void addCallback(Bundle params) {
            mRecoveryCallbacks.addCallback(IResultCallback.Stub.asInterface(params.getBinder("callback")));
        }
    };

    private final ICoreApiRecoveryService2.Stub recovery2 = new ICoreApiRecoveryService2.Stub() {
        @Override
        public void factoryReset() {
            factoryResetCount++;
        }

        @Override
        public boolean isFactoryResetFeatureEnable() {
            return factoryResetFeatureEnable;
        }

        @Override
        public void setFactoryResetFeatureEnable(boolean enable) {
            factoryResetFeatureEnable = enable;
        }
    };

    private final ICoreApiCommonService.Stub common = new ICoreApiCommonService.Stub() {
        @Override
        public String getSn() {
            return serial;
        }
    };

    private final ICoreApiSimService.Stub sim = new ICoreApiSimService.Stub() {
        @Override
        public boolean setDataUsage(Bundle params) {
            DataUsageEntry entry = new DataUsageEntry(params);
            if (entry.getSubId() < 0) {
                return false;
            }
            dataUsage.put(entry.getSubId(), entry);
            return true;
        }
    };

    /**
     * Runs each request's command on a thread of its own and streams its output lines.
     */
    private final IRequestService.Stub shellCmd = new IRequestService.Stub() {
        @Override
        public int start(Bundle args, final IResultCallback callback) {
            String cmd = args == null ? null : args.getString(RemoteShellCmdHelper.SHELL_PARAM_CMD);
            if (cmd == null || callback == null) {
                return -1;
            }
            final int id = mNextRequestId.getAndIncrement();
            String dir = args.getString(RemoteShellCmdHelper.SHELL_PARAM_DIR);
            ShellCmdExecer execer = new ShellCmdExecer(cmd, args.getStringArray(RemoteShellCmdHelper.SHELL_PARAM_ENVP),
                    dir == null ? null : new File(dir)) {
                @Override
                public void onStart() {
                }

                @Override
                public void onReadInput(String line) {
                    progress(callback, RemoteShellCmdHelper.SHELL_PROCESS_STEP_READ_INPUT, line);
                }

                @Override
                public void onReadError(String line) {
                    progress(callback, RemoteShellCmdHelper.SHELL_PROCESS_STEP_READ_ERROR, line);
                }

                @Override
                public void onFinished(int exitval, int reason) {
                    mShellCmds.remove(id);
                    Bundle result = new Bundle();
                    result.putBoolean("success", reason == FINISH_REASON_NORMAL && exitval == 0);
                    result.putInt("err_code", reason);
                    result.putInt(RemoteShellCmdHelper.SHELL_RESULT_EXIT_VALUE, exitval);
                    try {
                        callback.onResult(result);
                    } catch (RemoteException ignored) {
                    }
                }
            };
            mShellCmds.put(id, execer);
            execer.execNewThread();
            return id;
        }

        @Override
        public boolean update(int requestId, Bundle args) {
            ShellCmdExecer execer = mShellCmds.get(requestId);
            String data = args == null ? null : args.getString(RemoteShellCmdHelper.SHELL_UPDATE_WRITE_DATA);
            return execer != null && data != null && execer.write(data, data.length());
        }
    };

    private static void progress(IResultCallback callback, int step, String line) {
        Bundle bundle = new Bundle();
        bundle.putInt("step", step);
        bundle.putString("progress", line);
        try {
            callback.onProcess(bundle);
        } catch (RemoteException ignored) {
        }
    }
}
