/*
 * Exchanges data with the vacuum unit through semicolon-separated CSV files in a configured
 * directory. Orders are written to one fixed file; polling first moves completed daily cycle and
 * alarm files from earlier days into the data service and an "old" subfolder, then reads the
 * current recipe line and today's alarm file. File names are matched by date-prefixed patterns,
 * and today's prefix comes from the same formatter as the alarm file name, which keeps the archive
 * and the live read apart.
 */
package com.pelladex.sputtering.data.inner;

import com.opencsv.bean.ColumnPositionMappingStrategy;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.CsvToBeanBuilder;
import com.opencsv.bean.MappingStrategy;
import com.opencsv.bean.StatefulBeanToCsv;
import com.opencsv.bean.StatefulBeanToCsvBuilder;
import com.opencsv.exceptions.CsvDataTypeMismatchException;
import com.opencsv.exceptions.CsvRequiredFieldEmptyException;
import com.pelladex.sputtering.data.IDataService;
import com.pelladex.sputtering.data.IPreferencesService;
import com.pelladex.sputtering.data.IVacuumService;
import com.pelladex.sputtering.data.inner.csv.CsvOrderData;
import com.pelladex.sputtering.data.model.OrderDetail;
import com.pelladex.sputtering.data.model.VacuumIntAllarmiData;
import com.pelladex.sputtering.data.model.VacuumIntProdData;
import com.pelladex.sputtering.data.model.VacuumProdData;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

@Component(service = { IVacuumService.class }, property = {
    "osgi.command.scope=test",
    "osgi.command.function=sputteringVacuumService",
    })
public class VacuumService implements IVacuumService {

  private static final String FILE_ORDER = "Leggi.csv";

  private static final String FILE_CURRENT = "Sequence.csv";

  private static final String FILE_ALARMS = "Allarmi.csv";

  private static final String DIR_OLD = "old";

  // Matches four digits, then one or two, then one or two, separated by underscores, followed by
  // _CyclesDB.csv, in any letter case.
  private final Pattern cycleFile =
      Pattern.compile("^\\d{4}_\\d{1,2}_\\d{1,2}_CyclesDB\\.csv$", Pattern.CASE_INSENSITIVE);

  private final Pattern alarmFile =
      Pattern.compile("^\\d{4}_\\d{1,2}_\\d{1,2}_Allarmi\\.csv$", Pattern.CASE_INSENSITIVE);

  // Pads month and day to two digits, so it builds both the prefix that excludes today's files and
  // the name of today's alarm file.
  private DateFormat fileFormatter = new SimpleDateFormat("yyyy_MM_dd");

  @Reference
  IPreferencesService prefService;

  @Reference
  IDataService dataService;



  @Activate
  protected void activateService() {

  }

  @Deactivate
  protected void deactivateService() {

  }

  @Override
  public void sendOrder(OrderDetail order) throws IOException, CsvDataTypeMismatchException, CsvRequiredFieldEmptyException {

    // The stick count from preferences is written along with the order.
    CsvOrderData od = new CsvOrderData(order, prefService.getPreferences().getStickNo());

    // newBufferedWriter with no options creates or truncates the file, so each order replaces the
    // previous one.
    try (Writer wrt = Files.newBufferedWriter(Paths.get(prefService.getPreferences().getVacuumPath(), FILE_ORDER))) {

      // Columns are written by field position rather than by header name.
      MappingStrategy<CsvOrderData> strategy = new ColumnPositionMappingStrategy<>();
      strategy.setType(CsvOrderData.class);

      StatefulBeanToCsv<CsvOrderData> beanToCsv = new StatefulBeanToCsvBuilder<CsvOrderData>(wrt)
          .withMappingStrategy(strategy)
          .withApplyQuotesToAll(false)
          .withSeparator(';')
          .build();

      beanToCsv.write(od);
    }
  }

  @Override
  public VacuumIntProdData getIntData() throws IOException {
    // Earlier files are archived before today's data is read; both steps read from the same
    // directory.
    if (prefService.getPreferences().isStoreProd()) {
      // Store files of previous days
      saveProdData();
    }
    // Load current recipe and alarms
    return searchData();
  }

  private void saveProdData() throws IOException {

    Path dir = Paths.get(prefService.getPreferences().getVacuumPath());
    
    String currentStart = fileFormatter.format(new Date());
    
    // Names starting with today's prefix are skipped, so today's files stay in place for
    // searchData to read.
    try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, p -> !p.getFileName().toString().startsWith(currentStart))) {
      files.forEach(p -> {
        
        String fn = p.getFileName().toString();
        
        // Files matching neither pattern are left untouched.
        if (cycleFile.matcher(fn).matches()) {
          
          try {
            handleCycleFile(p);
          } catch (IOException e) {
            e.printStackTrace();
            // Wrapped because the lambda cannot throw IOException; it aborts the remaining files,
            // while files already handled stay moved.
            throw new RuntimeException(e);
          }
          
        } else if (alarmFile.matcher(fn).matches()) {
          
          try {
            handleAlarmFile(p);
          } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
          }
        }
        
      });
    }

  }

  private void handleAlarmFile(Path p) throws FileNotFoundException, IOException {
    
    // The file is moved only after storeProd returns, so a failed store leaves it in place to be
    // retried on the next poll.
    List<VacuumIntAllarmiData> l = loadVacuumFile(VacuumIntAllarmiData.class, p);

    dataService.storeProd(VacuumIntAllarmiData.class, l);
    
    Path pold = getOldDir().resolve(p.getFileName());

    // REPLACE_EXISTING overwrites a same-named file already in the old folder.
    Files.move(p, pold, StandardCopyOption.REPLACE_EXISTING);
  }

  // Creates the old subfolder on first use.
  private Path getOldDir() throws IOException {
    
    Path p = Paths.get(prefService.getPreferences().getVacuumPath(), DIR_OLD);
    if (!Files.exists(p)) {
      Files.createDirectories(p);
    }
    return p;
  }


  private void handleCycleFile(Path p) throws FileNotFoundException, IOException {

    List<VacuumProdData> l = loadVacuumFile(VacuumProdData.class, p);

    dataService.storeProd(VacuumProdData.class, l);
    
    Path pold = getOldDir().resolve(p.getFileName());

    Files.move(p, pold, StandardCopyOption.REPLACE_EXISTING);

  }

  private VacuumIntProdData searchData() throws IOException {

    String filePrefix = fileFormatter.format(new Date());

    VacuumIntProdData prodData = new VacuumIntProdData();

    // Check for current recipe
    Path currentFile = Paths.get(prefService.getPreferences().getVacuumPath(), FILE_CURRENT);
    if (Files.exists(currentFile)) {
      // The recipe is the first line of the sequence file; it stays unset when the file is
      // missing.
      prodData.setRecipe(loadCurrentData(currentFile));
    }


    // Check for current alarms
    currentFile = Paths.get(prefService.getPreferences().getVacuumPath(), filePrefix + "_" + FILE_ALARMS);
    // Alarms are read only from today's file; earlier ones were archived by saveProdData.
    if (Files.exists(currentFile)) {
      prodData.getAllarmi().addAll(loadVacuumFile(VacuumIntAllarmiData.class, currentFile));
    }

    return prodData;
  }

  // Parses every row of a semicolon-separated file into beans of clazz, mapping fields by column
  // position; FileReader uses the platform default charset.
  private <C> List<C> loadVacuumFile(Class<C> clazz, Path currentFile) throws FileNotFoundException, IOException {
    try (Reader read = new BufferedReader(new FileReader(currentFile.toFile()))) {


      MappingStrategy<C> strategy = new ColumnPositionMappingStrategy<>();
      strategy.setType(clazz);

      CsvToBean<C> cv = new CsvToBeanBuilder<C>(read)
          .withType(clazz)
          .withMappingStrategy(strategy)
          .withSeparator(';')
          .build();

      return cv.parse();
    }
  }

  private String loadCurrentData(Path currentFile) throws IOException {
    try (BufferedReader reader = new BufferedReader(new FileReader(currentFile.toFile()))) {

      String data = reader.readLine();

      if (data != null)
        return data;

      // An empty file yields an empty recipe rather than null.
      return "";
    }
  }

}
