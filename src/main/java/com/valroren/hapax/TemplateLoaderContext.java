package com.valroren.hapax;

/**
 * Class used to provide a {@link TemplateLoader} with context information
 * it may need to fetch a template.
 * 
 */
public class TemplateLoaderContext
{
  /**
   * Loader used to load the template.
   */
  private final TemplateLoader loader_;
  
  /**
   * Path to template directory from which the template file is to
   * be fetched.
   */
  private final String template_directory_;
  
  /**
   * Create context.
   * 
   * @param loader
   *        Loader used to load the template.
   *        
   * @param template_directory
   *        Path to the template directory.
   */
  public TemplateLoaderContext(
      TemplateLoader loader,
      String template_directory)
  {
    // Both values are stored without null checks. The final fields keep these references fixed for
    // the life of the context.
    this.loader_ = loader;
    this.template_directory_ = template_directory;
  }
  /**
   * @return the loader
   */
  public TemplateLoader getLoader()
  {
    return loader_;
  }
  
  /**
   * @return the template directory
   */
  public String getTemplateDirectory()
  {
    return template_directory_;
  }
}
