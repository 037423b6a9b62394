/*
 * Shows a game canvas and keeps three MIDP record stores, each holding its whole payload in record
 * 1 as big-endian ints: a settings store with two ints, a save store with ten, and a ranked score
 * table of stage/score pairs. loadGame, saveGame and saveGame2 handle the first two. loadScore and
 * writeScore handle the table, with its byte layout in _loadData and _writeData. Each load or save
 * opens the store it needs, creating it on the first save. Failures are swallowed: loads then
 * return null and saves simply return.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public class TRMIDlet  extends MIDlet {
    /**
     * startApp makes the canvas current on this display each time the MIDlet starts or resumes.
     */
    Display display = Display.getDisplay(this);
    TRCanvas  canvas = new TRCanvas(this);

    /**
     * Rows in the score table; _loadData reads this many stage/score int pairs, 8 bytes each, so
     * 40 bytes.
     */
    static final int SCORE_MAX_NUM = 5;

    static String dataFileName = "timerader";
    static final String saveGameFileName = "savedsb";
    static final String configFileName = "savedcfg";

    /**
     * loadGame returns this field itself, after replacing it with a new array for load 1 or 2. A
     * caller holding an earlier result keeps the old values, and other load values leave the field
     * as it was.
     */
    public int [] gameData;

    public void startApp() throws MIDletStateChangeException

    {
        display.setCurrent(canvas);
    }

    public void pauseApp() { }

    public void destroyApp(boolean isTrue)
    {
        notifyDestroyed();
    }

    /**
     * Reads record 1 of the settings store for load 1 (the two ints written by saveGame) or of the
     * save store for load 2 (the ten written by saveGame2). Any other value leaves rStore null, so
     * the read throws and null is returned, as it also is for a missing store or a short record.
     */
    public int [] loadGame(int load) {
        RecordStore rStore = null;

        if( load == 1 )
        {
            gameData = new int [2];

            try
            {
                rStore = RecordStore.openRecordStore(configFileName, false);
            }
            catch (Exception ex)
            {return null;}
        }
        else if( load ==2 )
        {
            gameData = new int[10];
            try
            {
                rStore = RecordStore.openRecordStore(saveGameFileName, false);
            }
            catch (Exception ex)
            {return null;}
        }

        try
        {
            byte[] bytes = rStore.getRecord(1);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dis = new DataInputStream(bais);

            // Reads exactly as many ints as the array holds, in the order they were written.
            for (int i = 0; i < gameData.length; i++)
                gameData[i] = dis.readInt();
        }
        catch (Exception ex)
        { return null; }
        finally
        { try { rStore.closeRecordStore(); } catch (Exception ignored) {} }

        return gameData;
    }

    /**
     * saveGame writes record 1 of the settings store and saveGame2 record 1 of the save store, so
     * neither save replaces the other's data. loadGame must be called with the matching load value.
     */
    public void saveGame(int soundVolume, int timeOut)
    {
        RecordStore rStore = null;
        // isExist chooses setRecord on an existing store or addRecord on a new one. A newly
        // created store is empty, so addRecord gives the record ID 1 that loadGame reads.
        boolean isExist = false;
        try
        {
            rStore = RecordStore.openRecordStore(configFileName, false);
            isExist = true;
        }
        catch (RecordStoreNotFoundException rsnfe)
        {
            isExist = false;
            try
            { rStore = RecordStore.openRecordStore(configFileName, true); }
            catch (Exception ex_creating) { return; }
        }
        catch (Exception ex)
        { return; }
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeInt(soundVolume);
            dos.writeInt(timeOut);
            // DataOutputStream writes straight through to the byte stream, so the array is
            // complete here without a flush; closing afterwards changes nothing for these
            // in-memory streams.
            byte[] bytes = baos.toByteArray();
            baos.close();
            dos.close();
            if (isExist)
            { rStore.setRecord(1, bytes, 0, bytes.length); }
            else
            { rStore.addRecord(bytes, 0, bytes.length); }
        }
        catch (Exception ex) { return; }
        finally
        { try { rStore.closeRecordStore(); } catch (Exception ignored) {} }
    }

    /**
     * Writes ten ints in this order: stage, power, kind, bomb count, lives, temp, the three magic
     * kinds, then the missile flag; loadGame(2) returns them in the same order.
     */
    public void saveGame2(int stage, int power, int kind, int bombCnt, int life, int temp,
                          int magicKind1, int magicKind2, int magicKind3, boolean isMissile)
    {
        RecordStore rStore = null;
        boolean isExist = false;
        try
        {
            rStore = RecordStore.openRecordStore(saveGameFileName, false);
            isExist = true;
        }
        catch (RecordStoreNotFoundException rsnfe)
        {
            isExist = false;
            try
            { rStore = RecordStore.openRecordStore(saveGameFileName, true); }
            catch (Exception ex_creating) { return; }
        }
        catch (Exception ex)
        { return; }

        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeInt(stage);
            dos.writeInt(power);
            dos.writeInt(kind);

            dos.writeInt(bombCnt);      // 폭탄 개수
            dos.writeInt(life);         // 생명수

            dos.writeInt(temp);

            dos.writeInt(magicKind1);
            dos.writeInt(magicKind2);
            dos.writeInt(magicKind3);
            // The flag is inverted on disk: true is stored as 0 and false as 1, so a reader of
            // index 9 must treat 0 as having the missile.
            if( isMissile == true)    dos.writeInt(0);
            else    dos.writeInt(1);

            byte[] bytes = baos.toByteArray();
            baos.close();
            dos.close();
            if (isExist)
            { rStore.setRecord(1, bytes, 0, bytes.length); }
            else
            { rStore.addRecord(bytes, 0, bytes.length); }
        }
        catch (Exception ex) { return; }
        finally
        { try { rStore.closeRecordStore(); } catch (Exception ignored) {} }
    }

    /**
     * Returns the table's five stage/score rows in rank order, or null if the store is missing or
     * its record cannot be read.
     */
    public int[][] loadScore()
    {
        int[][] result = null;
        RecordStore rStore = null;

        try
        {rStore = RecordStore.openRecordStore(dataFileName, false);}
        catch (Exception ex) {return null;}

        try {result = _loadData(rStore);

            // Stages come back one higher than stored, so a stored stage 2 is returned as 3, and
            // an untouched zero row reads as stage 1 with score 0.
            for(int i=0 ; i<result.length ; i++)
            { result[i][0]++; }
        }
        catch (Exception ex) {result = null;}
        finally
        {try {rStore.closeRecordStore();} catch (Exception ignored) {}}

        return result;
    }

    /**
     * Inserts one result into the ranked score table, keeping the rows sorted by score from high
     * to low.
     */
    public void writeScore(int newScore, int newStage)
    {
        int[][] oldData = null;
        int[][] newData = null;

        RecordStore rStore = null;
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;

        boolean isExist = false;

        try
        {rStore = RecordStore.openRecordStore(dataFileName, false);
            isExist = true;}

        catch (RecordStoreNotFoundException rsnfe)
        {isExist = false;
            try
            {
                rStore = RecordStore.openRecordStore(dataFileName, true);
                // A new store gets a 40-byte record of zeros, five rows of stage 0 and score 0, so
                // _loadData can read a full table and record 1 exists for setRecord.
                byte[] bytes = new byte[8*SCORE_MAX_NUM];
                rStore.addRecord(bytes, 0, bytes.length);
            }
            catch (Exception ex_creating) {return;}
        }
        catch (Exception ex)
        {return;}

        try
        {oldData = _loadData(rStore);}
        catch (Exception ex)
        { return;}
        // Scanning up from the bottom, the new score goes just below the lowest entry that is at
        // least as high, so it ranks under equal scores. Example: scores 90, 70, 50, 0, 0 and a
        // new 60 give index 2.
        int insertIndex = -1;

        // A null or empty table puts the new score first.
        if(oldData != null  &&  oldData.length > 0)
        {for(int i=oldData.length-1 ; i>=0 ; i--)

        {if(oldData[i][1]>=newScore)
        {insertIndex = i+1;
            break;}
        }
            if(insertIndex < 0) insertIndex = 0;}

        else insertIndex = 0;

        // The new table is one row longer than the one read. A row pushed past fifth place is
        // written as a sixth pair, but _loadData reads only five, so it drops out. Example: with
        // five scores all at least 60, a new 60 gets index 5 and is never read back.
        int newLength = (oldData == null ? 0 : oldData.length);

        if(insertIndex >= 0)

        {newData = new int[newLength+1][2];

            // arraycopy copies row references, so rows 0 to 4 are oldData's own arrays and only
            // the last row is new. oldData is not used afterwards, so the shift below may change
            // them.
            if(oldData != null)
            { System.arraycopy(oldData, 0, newData, 0, oldData.length); }

            // Shifting from the end down to insertIndex+1 moves each row one place lower before it
            // is overwritten. Going upward would copy one row into all the rest.
            for(int i=newData.length-1 ; i>insertIndex ; i--)
            {newData[i][0] = newData[i-1][0];
                newData[i][1] = newData[i-1][1];}

            newData[insertIndex][0] = newStage;
            newData[insertIndex][1] = newScore;

            try
            {
                // A write failure is ignored, and the store is still closed below.
                _writeData(rStore, newData);
            }
            catch (Exception ex) { }
        }

        try { rStore.closeRecordStore(); } catch (Exception ignored) { }
    }

    /**
     * Reads exactly five stage/score pairs from record 1. A record shorter than 40 bytes makes
     * readInt throw EOFException to the caller, and any bytes past the fifth pair are ignored.
     */
    private int[][] _loadData(RecordStore rStore) throws Exception
    {
        if (rStore == null) return null;

        int[][] result = new int[SCORE_MAX_NUM][2];

        byte[] bytes = rStore.getRecord(1);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);

        for (int i = 0; i < SCORE_MAX_NUM; i++)
        {
            result[i][0] = dis.readInt();
            result[i][1] = dis.readInt();
        }

        return result;
    }

    private void _writeData(RecordStore rStore, int[][] newData) throws Exception
    {
        if (rStore == null) return;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        // Writes every row it is given, so after writeScore the record holds six pairs, 48 bytes.
        for (int i=0 ; i<newData.length ; i++)
        {
            dos.writeInt(newData[i][0]);	// Stage
            dos.writeInt(newData[i][1]);	// Score
        }
        byte[] bytes = baos.toByteArray();
        baos.close();
        dos.close();

        // Record 1 must already exist, since setRecord replaces a record but does not create one.
        rStore.setRecord(1, bytes, 0, bytes.length);
    }
}
